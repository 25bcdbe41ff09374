/*
 * Holds one player's career profile and statistics: identity and contact fields, batting totals
 * and milestones, bowling totals and rates, catches, points and three ranks.
 */
package com.lanridor.risingsplayers.parsers;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class PlayerStatsDataParser implements Serializable {

	@SerializedName("PlayerId")
	public int PlayerId;

	@SerializedName("PlayerName")
	public String PlayerName;

	@SerializedName("ProfilePic")
	public String ProfilePic;

	@SerializedName("TeamName")
	public String TeamName;

	@SerializedName("Role")
	public String Role;

	/**
	 * DebueMatch, DOB and Height are kept as raw Strings; nothing here parses them.
	 */
	@SerializedName("DebueMatch")
	public String DebueMatch;

	@SerializedName("Email")
	public String Email;

	@SerializedName("Mobile")
	public String Mobile;

	@SerializedName("DOB")
	public String DOB;

	@SerializedName("Height")
	public String Height;

	@SerializedName("BattingStyle")
	public String BattingStyle;

	@SerializedName("BowlingStyle")
	public String BowlingStyle;

	/**
	 * Every count from MatchesPlayed to Scored400s is an int, so a key missing from the reply
	 * reads as 0, the same as a real zero.
	 */
	@SerializedName("MatchesPlayed")
	public int MatchesPlayed;

	@SerializedName("RunScored")
	public int RunScored;

	@SerializedName("HighestScore")
	public int HighestScore;

	@SerializedName("Ducks")
	public int Ducks;

	@SerializedName("NotOut")
	public int NotOut;

	@SerializedName("Fours")
	public int Fours;

	@SerializedName("Sixes")
	public int Sixes;

	@SerializedName("BallFaced")
	public int BallFaced;

	@SerializedName("BattingInnings")
	public int BattingInnings;

	@SerializedName("Scored50s")
	public int Scored50s;

	@SerializedName("Scored100s")
	public int Scored100s;

	@SerializedName("Scored200s")
	public int Scored200s;

	@SerializedName("Scored300s")
	public int Scored300s;

	@SerializedName("Scored400s")
	public int Scored400s;

	/**
	 * BattingStrikeRate, like the bowling rates and BattingAverage, arrives as text rather than
	 * being computed here from RunScored and BallFaced.
	 */
	@SerializedName("BattingStrikeRate")
	public String BattingStrikeRate;

	/**
	 * RunsGiven, Wickets, Maidens, W4s, W5s, Balls and BowlingInnings are ints that default to 0
	 * when absent.
	 */
	@SerializedName("RunsGiven")
	public int RunsGiven;

	@SerializedName("Wickets")
	public int Wickets;

	@SerializedName("Maidens")
	public int Maidens;

	@SerializedName("W4s")
	public int W4s;

	@SerializedName("W5s")
	public int W5s;

	@SerializedName("Balls")
	public int Balls;

	@SerializedName("BowlingInnings")
	public int BowlingInnings;

	@SerializedName("BowlingStrikeRate")
	public String BowlingStrikeRate;

	@SerializedName("BowlingEconomy")
	public String BowlingEconomy;

	@SerializedName("BowlingAverage")
	public String BowlingAverage;

	@SerializedName("Catches")
	public int Catches;

	@SerializedName("PlayerPoints")
	public int PlayerPoints;

	/**
	 * The three ranks are ints, so a reply without a rank key reads as rank 0.
	 */
	@SerializedName("BattingRank")
	public int BattingRank;

	@SerializedName("BowlingRank")
	public int BowlingRank;

	@SerializedName("AllroundRank")
	public int AllroundRank;

	/**
	 * BattingAverage sits after the ranks, but Gson binds by key, so field order does not matter.
	 */
	@SerializedName("BattingAverage")
	public String BattingAverage;

}
