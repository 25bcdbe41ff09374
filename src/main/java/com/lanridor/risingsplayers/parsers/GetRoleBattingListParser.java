/*
 * One batting style option; matched on the key "BastmanStyle" exactly as spelled.
 */
package com.lanridor.risingsplayers.parsers;

import com.google.gson.annotations.SerializedName;

public class GetRoleBattingListParser
{

    @SerializedName("BastmanStyle")
    public String BastmanStyle;

    @SerializedName("BatId")
    public int BatId;
}
