/*
 * Holds the non-striking batsman's figures inside MatchCommentryParser, using the same keys and
 * types as MatchCommentryStrikerParser.
 */
package com.lanridor.risingsplayers.parsers;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class MatchCommentryNonStrikerParser implements Serializable{
	
	@SerializedName("TotalRun")
	public int TotalRun;
	
	@SerializedName("TotalBallPlayed")
	public int TotalBallPlayed;
	
	@SerializedName("Fours")
	public int Fours;
	
	@SerializedName("Sixes")
	public int Sixes;
	
	/**
	 * StrickRate is not derived here from TotalRun and TotalBallPlayed; it is stored as the text
	 * received.
	 */
	@SerializedName("StrickRate")
	public String StrickRate;
	
	@SerializedName("PlayerName")
	public String PlayerName;

}
