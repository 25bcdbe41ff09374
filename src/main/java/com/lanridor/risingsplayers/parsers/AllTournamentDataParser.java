/*
 * Gson target for one tournament record; dates and team count stay as raw Strings, so any date
 * parsing or counting happens in the caller.
 */
package com.lanridor.risingsplayers.parsers;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class AllTournamentDataParser implements Serializable {

    /**
     * Primitive int, so a missing or null key leaves it at 0.
     */
    @SerializedName("TournamentId")
    public int TournamentId;

    @SerializedName("TournamentName")
    public String TournamentName;

    @SerializedName("Address")
    public String Address;

    @SerializedName("NoOfTeams")
    public String NoOfTeams;

    @SerializedName("StartDate")
    public String StartDate;

    @SerializedName("EndDate")
    public String EndDate;

    @SerializedName("TournamentDescription")
    public String TournamentDescription;

    @SerializedName("TournamentLogo")
    public String TournamentLogo;
}
