/*
 * One user role option pairing an int id with its name.
 */
package com.lanridor.risingsplayers.parsers;

import com.google.gson.annotations.SerializedName;

public class GetRoleListParser
{

    @SerializedName("UserRoleId")
    public int UserRoleId;

    @SerializedName("UserRole")
    public String UserRole;
}
