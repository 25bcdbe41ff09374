/*
 * Gson target for one scheduled or live match: tournament, two teams with ids, names and logos,
 * date, time and venue, result fields, and each team's score, wickets and overs.
 */
package com.lanridor.risingsplayers.parsers;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class LiveMatechesDataParser implements Serializable {

    @SerializedName("ScheduleId")
    public int ScheduleId;

    @SerializedName("MatchType")
    public String MatchType;

    @SerializedName("TournamentId")
    public int TournamentId;

    @SerializedName("TournamentName")
    public String TournamentName;

    @SerializedName("TeamOneId")
    public int TeamOneId;

    @SerializedName("TeamOneName")
    public String TeamOneName;

    @SerializedName("TeamOneLogo")
    public String TeamOneLogo;

    @SerializedName("TeamTwoId")
    public int TeamTwoId;

    @SerializedName("TeamTwoName")
    public String TeamTwoName;

    @SerializedName("TeamTwoLogo")
    public String TeamTwoLogo;

    @SerializedName("MatchDate")
    public String MatchDate;

    @SerializedName("MatchTime")
    public String MatchTime;

    @SerializedName("MatchVenue")
    public String MatchVenue;

    /**
     * An int, so an absent winner reads as 0; nothing here tells that apart from a team whose id
     * is 0.
     */
    @SerializedName("WiningTeamId")
    public int WiningTeamId;

    /**
     * Key is matched literally as "resultStaus", lowercase first letter included.
     */
    @SerializedName("resultStaus")
    public String resultStaus;

    @SerializedName("Result")
    public String Result;

    /**
     * Scores and wickets are ints, while overs are Strings passed through unparsed.
     */
    @SerializedName("Team1Score")
    public int Team1Score;

    @SerializedName("Team1Wickets")
    public int Team1Wickets;

    @SerializedName("Team1Overs")
    public String Team1Overs;

    @SerializedName("Team2Score")
    public int Team2Score;

    @SerializedName("Team2Wickets")
    public int Team2Wickets;

    @SerializedName("Team2Overs")
    public String Team2Overs;
}
