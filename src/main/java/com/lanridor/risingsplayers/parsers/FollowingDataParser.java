/*
 * Gson target for one followed account: id, name and link, with no follow-back flag unlike
 * FollowerDataParser.
 */
package com.lanridor.risingsplayers.parsers;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class FollowingDataParser implements Serializable {

    @SerializedName("UserId")
    public String UserId;

    @SerializedName("FollowingName")
    public String FollowingName;

    @SerializedName("Url")
    public String Url;

}
