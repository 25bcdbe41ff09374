/*
 * One country entry; CountryId is a String here but an int in GetStateParser.
 */
package com.lanridor.risingsplayers.parsers;

import com.google.gson.annotations.SerializedName;

public class GetCountryParser
{

    @SerializedName("CountryId")
    public String CountryId;

    @SerializedName("CountryName")
    public String CountryName;
}
