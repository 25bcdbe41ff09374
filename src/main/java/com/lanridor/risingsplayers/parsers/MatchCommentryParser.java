/*
 * Top-level Gson target for a live commentary reply: a status pair, a ShortSummeryParser score
 * line, striker, non-striker and bowler figures, and the list of ball entries.
 */
package com.lanridor.risingsplayers.parsers;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class MatchCommentryParser implements Serializable{
	
	@SerializedName("Message")
	public String Message;
	
	/**
	 * StatusCode is a String here, unlike the int StatusCode of the login replies.
	 */
	@SerializedName("StatusCode")
	public String StatusCode;
	
	@SerializedName("ShortSummery")
	public ShortSummeryParser ShortSummery;
	
	@SerializedName("StrikeBatsmanStats")
	public MatchCommentryStrikerParser StrikeBatsmanStats;
	
	@SerializedName("NonStrikeBatsmanStats")
	public MatchCommentryNonStrikerParser NonStrikeBatsmanStats;
	
	@SerializedName("BowlerStats")
	public MatchCommentryBowlerParser BowlerStats;
	
	@SerializedName("ListSummeryDescription")
	public List<MatchCommentryDescriptionParser> ListSummeryDescription;

}
