/*
 * Gson target for one bowling row of a scorecard, with figures kept as Strings for callers to
 * parse.
 */
package com.lanridor.risingsplayers.parsers;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class BowlerScoreCardListParser implements Serializable {

    @SerializedName("PlayerId")
    public int PlayerId;

    @SerializedName("PlayerName")
    public String PlayerName;

    /**
     * Matched literally on the key "TotalRunGivan"; another spelling leaves it null.
     */
    @SerializedName("TotalRunGivan")
    public String TotalRunGivan;

    @SerializedName("TotalOver")
    public String TotalOver;

    @SerializedName("Wide")
    public String Wide;


    @SerializedName("NoBall")
    public String NoBall;

    @SerializedName("Wickets")
    public String Wickets;
}
