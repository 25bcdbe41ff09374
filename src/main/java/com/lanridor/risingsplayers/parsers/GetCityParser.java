/*
 * Gson target for one city with its parent state id; not Serializable, unlike many parsers here.
 */
package com.lanridor.risingsplayers.parsers;

import com.google.gson.annotations.SerializedName;

public class GetCityParser
{

    @SerializedName("StateId")
    public int StateId;

    @SerializedName("CityId")
    public int CityId;

    @SerializedName("CityName")
    public String CityName;
}
