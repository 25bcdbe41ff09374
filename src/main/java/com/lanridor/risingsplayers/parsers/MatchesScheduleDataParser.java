/*
 * Holds one match of a schedule: both teams' ids, names and logos, the type, date, time and venue,
 * and each side's score, overs and wickets.
 */
package com.lanridor.risingsplayers.parsers;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class MatchesScheduleDataParser implements Serializable {

	@SerializedName("ScheduleId")
	public int ScheduleId;

	/**
	 * Tournament and team ids are Strings here, while ScheduleId is an int.
	 */
	@SerializedName("TournamentId")
	public String TournamentId;

	@SerializedName("TeamOneId")
	public String TeamOneId;

	@SerializedName("TeamTwoId")
	public String TeamTwoId;

	@SerializedName("TeamOneName")
	public String TeamOneName;

	@SerializedName("TeamTwoName")
	public String TeamTwoName;

	@SerializedName("TeamOneLogo")
	public String TeamOneLogo;

	@SerializedName("TeamTwoLogo")
	public String TeamTwoLogo;

	@SerializedName("MatchType")
	public String MatchType;

	@SerializedName("MatchDate")
	public String MatchDate;

	@SerializedName("MatchTime")
	public String MatchTime;

	@SerializedName("MatchVenue")
	public String MatchVenue;

	/**
	 * Scores and wicket counts are ints, so a match with no score keys reads as 0 rather than
	 * null; overs stay Strings.
	 */
	@SerializedName("Team1Score")
	public int Team1Score;

	@SerializedName("Team1Overs")
	public String Team1Overs;

	@SerializedName("Team1Wickets")
	public int Team1Wickets;

	@SerializedName("Team2Score")
	public int Team2Score;

	@SerializedName("Team2Overs")
	public String Team2Overs;

	@SerializedName("Team2Wickets")
	public int Team2Wickets;

	/**
	 * Gson binds this only when the JSON key is exactly resultStaus, case included.
	 */
	@SerializedName("resultStaus")
	public String resultStaus;

}
