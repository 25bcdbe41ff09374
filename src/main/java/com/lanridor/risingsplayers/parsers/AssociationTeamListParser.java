/*
 * Wraps a team-list reply: lowercase status keys, one association object and its teams;
 * Association and Teams each stay null if their key is missing.
 */
package com.lanridor.risingsplayers.parsers;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class AssociationTeamListParser implements Serializable {

    @SerializedName("message")
    public String message;

    @SerializedName("statuscode")
    public int statuscode;

    @SerializedName("Association")
    public AssociationTeamListDetailParser Association;
    public List<AssociationTeamListDataParser> Teams;
}
