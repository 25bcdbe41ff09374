/*
 * Gson target for one user entry: int id, name, country, user type name and picture link.
 */
package com.lanridor.risingsplayers.parsers;

import com.google.gson.annotations.SerializedName;

public class GetPlayerOrAssociationsParser
{

    @SerializedName("UserId")
    public int UserId;

    @SerializedName("FullName")
    public String FullName;

    @SerializedName("CountryName")
    public String CountryName;

    @SerializedName("UserTypeName")
    public String UserTypeName;

    @SerializedName("Url")
    public String Url;


}
