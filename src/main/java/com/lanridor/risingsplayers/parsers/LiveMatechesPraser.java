/*
 * Wraps a live-match list reply; same item type as DashboardParser.LiveMatchesData, and Data is
 * null when absent.
 */
package com.lanridor.risingsplayers.parsers;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class LiveMatechesPraser implements Serializable {

    @SerializedName("StatusId")
    public String StatusId;

    @SerializedName("Message")
    public String Message;

    public List<LiveMatechesDataParser> Data;


}
