/*
 * Gson target for one video entry with title, description, link, thumbnail and an int rating.
 */
package com.lanridor.risingsplayers.parsers;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class FeaturedVideoDataParser implements Serializable {

    @SerializedName("VideoId")
    public String VideoId;

    @SerializedName("Title")
    public String Title;

    @SerializedName("Description")
    public String Description;

    /**
     * A missing or null Rating reads as 0, same as a real zero.
     */
    @SerializedName("Rating")
    public int Rating;

    @SerializedName("Link")
    public String Link;

    @SerializedName("ThumbnailImage")
    public String ThumbnailImage;
}
