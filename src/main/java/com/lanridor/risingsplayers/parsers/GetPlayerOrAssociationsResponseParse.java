/*
 * Wraps a list of those user entries with an int StatusCode; Data is a concrete ArrayList.
 */
package com.lanridor.risingsplayers.parsers;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class GetPlayerOrAssociationsResponseParse
{

    @SerializedName("StatusCode")
    public int StatusCode;

    @SerializedName("Message")
    public String Message;

    @SerializedName("Data")
    public ArrayList<GetPlayerOrAssociationsParser> Data;


}
