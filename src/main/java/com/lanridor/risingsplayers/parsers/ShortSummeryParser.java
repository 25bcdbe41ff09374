/*
 * Holds the one-line live score summary nested in MatchCommentryParser: batting team, score,
 * wickets, current over and ball, and both teams' run rates.
 */
package com.lanridor.risingsplayers.parsers;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ShortSummeryParser implements Serializable{
	
	/**
	 * Every field is a String, including score and wicket counts, so callers convert before
	 * comparing numbers.
	 */
	@SerializedName("Status")
	public String Status;
	
	@SerializedName("Ball")
	public String Ball;
	
	@SerializedName("OverNumber")
	public String OverNumber;
	
	@SerializedName("BattingTeamName")
	public String BattingTeamName;
	
	@SerializedName("TotalWicket")
	public String TotalWicket;
	
	@SerializedName("BattingTeamScore")
	public String BattingTeamScore;
	
	@SerializedName("Team1RunRate")
	public String Team1RunRate;
	
	@SerializedName("Team2RunRate")
	public String Team2RunRate;

}
