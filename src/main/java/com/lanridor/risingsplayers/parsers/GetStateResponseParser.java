/*
 * Wraps a state-list reply with an int StatusCode, a message and the states.
 */
package com.lanridor.risingsplayers.parsers;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GetStateResponseParser
{

    @SerializedName("StatusCode")
    public int StatusCode;

    @SerializedName("Message")
    public String Message;

    @SerializedName("Data")
    public List<GetStateParser> Data;
}
