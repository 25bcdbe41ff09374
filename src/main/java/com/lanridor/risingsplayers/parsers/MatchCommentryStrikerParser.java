/*
 * Holds the striking batsman's figures inside MatchCommentryParser; its key set matches
 * MatchCommentryNonStrikerParser, and a key added to one is not picked up by the other.
 */
package com.lanridor.risingsplayers.parsers;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class MatchCommentryStrikerParser implements Serializable{
	
	/**
	 * Counts are ints and default to 0 when the key is absent.
	 */
	@SerializedName("TotalRun")
	public int TotalRun;
	
	@SerializedName("TotalBallPlayed")
	public int TotalBallPlayed;
	
	@SerializedName("Fours")
	public int Fours;
	
	@SerializedName("Sixes")
	public int Sixes;
	
	@SerializedName("StrickRate")
	public String StrickRate;
	
	@SerializedName("PlayerName")
	public String PlayerName;

}
