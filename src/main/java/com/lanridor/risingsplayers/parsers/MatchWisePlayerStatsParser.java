/*
 * Holds one player's batting, bowling and fielding numbers for a single match, nested as
 * MatchWiseStatsDataParser.PlayerStats and bound by Gson.
 */
package com.lanridor.risingsplayers.parsers;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class MatchWisePlayerStatsParser implements Serializable{
	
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
	
	/**
	 * Overs, economy and strike rate are kept as Strings, while runs, balls, wickets, extras and
	 * catches are ints that default to 0 when absent.
	 */
	@SerializedName("TotalOverBalled")
	public String TotalOverBalled;
	
	@SerializedName("BowlingEconomy")
	public String BowlingEconomy;
	
	@SerializedName("TotalRunGivan")
	public int TotalRunGivan;
	
	@SerializedName("Wickets")
	public int Wickets;
	
	@SerializedName("NoBall")
	public int NoBall;
	
	@SerializedName("Wide")
	public int Wide;
	
	@SerializedName("Catch")
	public int Catch;

}
