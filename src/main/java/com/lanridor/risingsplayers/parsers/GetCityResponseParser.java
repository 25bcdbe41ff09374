/*
 * Wraps a city-list reply whose StatusCode is read as an int, not a String.
 */
package com.lanridor.risingsplayers.parsers;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GetCityResponseParser
{

    @SerializedName("StatusCode")
    public int StatusCode;

    @SerializedName("Message")
    public String Message;

    @SerializedName("Data")
    public List<GetCityParser> Data;


}
