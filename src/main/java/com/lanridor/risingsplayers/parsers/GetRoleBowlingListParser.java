/*
 * One bowling style option; matched on the key "BallingStyle" exactly as spelled.
 */
package com.lanridor.risingsplayers.parsers;

import com.google.gson.annotations.SerializedName;

public class GetRoleBowlingListParser
{

    @SerializedName("BallId")
    public int BallId;

    @SerializedName("BallingStyle")
    public String BallingStyle;
}
