/*
 * Gson target for a user's login details; ids arrive as Strings here, unlike the int UserId in
 * AssociationPlayerParser.
 */
package com.lanridor.risingsplayers.parsers;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class LoginDetailParser implements Serializable {


    @SerializedName("UserId")
    public String UserId;

    @SerializedName("UserRoleId")
    public String UserRoleId;

    @SerializedName("FullName")
    public String FullName;


    @SerializedName("Country")
    public String Country;

    @SerializedName("Mobile")
    public String Mobile;

    @SerializedName("Email")
    public String Email;
}
