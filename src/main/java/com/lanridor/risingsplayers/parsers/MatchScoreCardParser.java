/*
 * Holds a full scorecard reply: status text, match data and one scorecard per team.
 */
package com.lanridor.risingsplayers.parsers;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class MatchScoreCardParser implements Serializable{
	
	@SerializedName("Message")
	public String Message;
	
	@SerializedName("Status")
	public String Status;
	
	@SerializedName("MatchData")
	public LiveMatechesDataParser MatchData;
	
	@SerializedName("Team1Scorecard")
	public Team1ScorecardParser Team1Scorecard;
	
	/**
	 * Team2Scorecard reuses Team1ScorecardParser, so both teams' scorecards share one shape.
	 */
	@SerializedName("Team2Scorecard")
	public Team1ScorecardParser Team2Scorecard;

}
