/*
 * Gson target for one team with its logo, match record, rank, descriptions and member list.
 */
package com.lanridor.risingsplayers.parsers;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class AssociationTeamListDataParser implements Serializable {

    @SerializedName("TeamId")
    public int TeamId;

    @SerializedName("TeamName")
    public String TeamName;

    @SerializedName("TeamLogo")
    public String TeamLogo;

    /**
     * Match counts and rank are ints, so a missing key reads as 0, indistinguishable from a real
     * zero.
     */
    @SerializedName("MatchPlayed")
    public int MatchPlayed;

    @SerializedName("MatchesWon")
    public int MatchesWon;

    @SerializedName("MatchesLoose")
    public int MatchesLoose;

    @SerializedName("Rank")
    public int Rank;

    @SerializedName("ShortDescription")
    public String ShortDescription;

    @SerializedName("Description")
    public String Description;

    /**
     * Null when the reply omits it.
     */
    public List<AssociationPlayerParser> PlayerData;

}
