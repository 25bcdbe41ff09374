/*
 * Wraps a country-list reply whose status key is "Status", a String, unlike the city and state
 * replies.
 */
package com.lanridor.risingsplayers.parsers;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GetCountryResponseParser
{

    @SerializedName("Status")
    public String Status;

    @SerializedName("Message")
    public String Message;

    @SerializedName("Data")
    public List<GetCountryParser> Data;
}
