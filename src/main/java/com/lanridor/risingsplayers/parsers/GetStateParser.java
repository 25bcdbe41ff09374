/*
 * One state entry linking an int state id to its int country id and name.
 */
package com.lanridor.risingsplayers.parsers;

import com.google.gson.annotations.SerializedName;

public class GetStateParser
{

    @SerializedName("CountryId")
    public int CountryId;

    @SerializedName("StateId")
    public int StateId;

    @SerializedName("StateName")
    public String StateName;
}
