/*
 * Wraps a video-list reply; Data has no @SerializedName and is null when the list key is absent.
 */
package com.lanridor.risingsplayers.parsers;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class FeaturedVideoParser implements Serializable {

    @SerializedName("Status")
    public String Status;

    @SerializedName("Message")
    public String Message;

    public List<FeaturedVideoDataParser> Data;

}
