/*
 * Holds one team's scorecard: team id and name plus batsman and bowler rows; MatchScoreCardParser
 * uses it for both Team1Scorecard and Team2Scorecard.
 */
package com.lanridor.risingsplayers.parsers;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class Team1ScorecardParser implements Serializable{
	
	@SerializedName("TeamId")
	public int TeamId;
	
	@SerializedName("TeamName")
	public String TeamName;
	
	@SerializedName("BatsmanScoreCardList")
	public List<BatsmanScoreCardListParser> BatsmanScoreCardList;
	
	@SerializedName("BowlerScoreCardList")
	public List<BowlerScoreCardListParser> BowlerScoreCardList;

}
