/*
 * Describes one match row of a player's match-by-match stats: match and team identity plus a
 * nested MatchWisePlayerStatsParser.
 */
package com.lanridor.risingsplayers.parsers;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class MatchWiseStatsDataParser implements Serializable{
	
	@SerializedName("MatchId")
	public int MatchId;
	
	@SerializedName("MatchName")
	public String MatchName;
	
	/**
	 * MatchDate is kept as the raw text sent; no date parsing happens here.
	 */
	@SerializedName("MatchDate")
	public String MatchDate;
	
	@SerializedName("PlayerId")
	public int PlayerId;
	
	@SerializedName("TeamId")
	public int TeamId;
	
	@SerializedName("PlayerTeam")
	public String PlayerTeam;
	
	@SerializedName("PlayerStats")
	public MatchWisePlayerStatsParser PlayerStats;

}
