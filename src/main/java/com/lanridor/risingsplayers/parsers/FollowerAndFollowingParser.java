/*
 * Wraps one reply holding both follower and following lists with their counts.
 */
package com.lanridor.risingsplayers.parsers;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class FollowerAndFollowingParser implements Serializable {

    @SerializedName("StatusCode")
    public String StatusCode;

    /**
     * Counts arrive as Strings and are not derived from the list sizes here, so they can differ.
     */
    @SerializedName("FollowerCount")
    public String FollowerCount;

    @SerializedName("FollowingCount")
    public String FollowingCount;

    @SerializedName("Message")
    public String Message;

    public List<FollowerDataParser> FollowerData;
    public List<FollowingDataParser> FollowingData;
}
