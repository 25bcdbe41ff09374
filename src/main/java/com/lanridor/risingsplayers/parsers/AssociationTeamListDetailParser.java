/*
 * Gson target for the association part of a team-list reply: id, name, logo, phone and address.
 */
package com.lanridor.risingsplayers.parsers;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class AssociationTeamListDetailParser implements Serializable {

    /**
     * Read as an int here, unlike the String AssociationId in AssociationDataParser.
     */
    @SerializedName("AssociationId")
    public int AssociationId;

    @SerializedName("AssociationName")
    public String AssociationName;

    @SerializedName("AssociationLogo")
    public String AssociationLogo;

    @SerializedName("OfficialPhone")
    public String OfficialPhone;

    @SerializedName("Address")
    public String Address;
}
