/*
 * Gson target for one batting row of a scorecard; run, ball and boundary figures arrive as
 * Strings, while id and batting order are ints.
 */
package com.lanridor.risingsplayers.parsers;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class BatsmanScoreCardListParser implements Serializable {

    @SerializedName("PlayerId")
    public int PlayerId;

    @SerializedName("PlayerName")
    public String PlayerName;

    @SerializedName("BattingOrder")
    public int BattingOrder;


    @SerializedName("TotalRun")
    public String TotalRun;

    @SerializedName("TotalBallPlayed")
    public String TotalBallPlayed;

    @SerializedName("Fours")
    public String Fours;


    @SerializedName("Sixes")
    public String Sixes;


    @SerializedName("Zeros")
    public String Zeros;


    @SerializedName("Wicket")
    public String Wicket;

    /**
     * The key is matched literally as "StrickRate"; any other spelling leaves the field null.
     */
    @SerializedName("StrickRate")
    public String StrickRate;
}
