/*
 * Gson target for one follower: id, name, picture link and an int follow-back flag.
 */
package com.lanridor.risingsplayers.parsers;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class FollowerDataParser implements Serializable {

    @SerializedName("UserId")
    public String UserId;

    @SerializedName("FollowersName")
    public String FollowersName;

    @SerializedName("Url")
    public String Url;

    /**
     * Matched on "isfollowingBack" with this exact casing; a missing value reads as 0.
     */
    @SerializedName("isfollowingBack")
    public int isfollowingBack;

}
