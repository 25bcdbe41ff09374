/*
 * Holds the current bowler's figures inside MatchCommentryParser, bound by Gson from the annotated
 * keys.
 */
package com.lanridor.risingsplayers.parsers;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class MatchCommentryBowlerParser implements Serializable{
	
	@SerializedName("Wickets")
	public int Wickets;
	
	@SerializedName("PlayerName")
	public String PlayerName;
	
	@SerializedName("Maiden")
	public int Maiden;
	
	
	/**
	 * TotalOver stays a String, keeping the over count exactly as sent.
	 */
	@SerializedName("TotalOver")
	public String TotalOver;
	
	
	@SerializedName("TotalRunGivan")
	public int TotalRunGivan;

}
