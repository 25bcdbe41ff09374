/*
 * Wraps one reply carrying three option lists, roles, batting styles and bowling styles, under an
 * int Status; each list is null if its key is missing.
 */
package com.lanridor.risingsplayers.parsers;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GetRoleResponseParser {

    @SerializedName("Status")
    public int Status;

    @SerializedName("Message")
    public String Message;

    @SerializedName("Roles")
    public List<GetRoleListParser> Roles;

    @SerializedName("BastmanStyle")
    public List<GetRoleBattingListParser> BastmanStyle;

    @SerializedName("BallerStyle")
    public List<GetRoleBowlingListParser> BallerStyle;

}
