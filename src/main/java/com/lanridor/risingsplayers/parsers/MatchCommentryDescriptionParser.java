/*
 * Holds one ball-by-ball entry of MatchCommentryParser's ListSummeryDescription. Gson binds every
 * key as text, including the numeric-looking ones.
 */
package com.lanridor.risingsplayers.parsers;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class MatchCommentryDescriptionParser implements Serializable{
	
	@SerializedName("BallTypeId")
	public String BallTypeId;
	
	
	
	@SerializedName("OverNumber")
	public String OverNumber;
	
	
	
	@SerializedName("Ball")
	public String Ball;
	
	
	
	@SerializedName("Extras")
	public String Extras;
	
	
	
	/**
	 * Callers must parse RunsScored themselves before doing arithmetic with it.
	 */
	@SerializedName("RunsScored")
	public String RunsScored;
	
	
	
	@SerializedName("BallDescription")
	public String BallDescription;

}
