/*
 * Gson target for one association entry: its official details, a person's name, mobile, email and
 * picture, and five boolean status flags.
 */
package com.lanridor.risingsplayers.parsers;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class AssociationDataParser implements Serializable {

    /**
     * Kept as a String here, while AssociationTeamListDetailParser reads the same key as an int.
     */
    @SerializedName("AssociationId")
    public String AssociationId;

    /**
     * Each boolean flag reads false when its key is missing or null; JSON keys are matched
     * case-sensitively, so "isActive" must keep this lowercase i.
     */
    @SerializedName("isActive")
    public boolean isActive;
    @SerializedName("isJoined")
    public boolean isJoined;

    @SerializedName("isStarPlayer")
    public boolean isStarPlayer;

    @SerializedName("isInvited")
    public boolean isInvited;
    @SerializedName("isRequested")
    public boolean isRequested;
    @SerializedName("AssociationName")
    public String AssociationName;

    @SerializedName("State")
    public String State;

    @SerializedName("City")
    public String City;

    @SerializedName("Country")
    public String Country;

    @SerializedName("AssociationLogo")
    public String AssociationLogo;

    @SerializedName("Address")
    public String Address;

    @SerializedName("OfficialEmail")
    public String OfficialEmail;

    @SerializedName("OfficialPhone")
    public String OfficialPhone;

    @SerializedName("FullName")
    public String FullName;

    @SerializedName("Mobile")
    public String Mobile;

    @SerializedName("Email")
    public String Email;

    @SerializedName("ProfilePic")
    public String ProfilePic;
}
