/*
 * Gson target for a combined reply with three independent sections, live matches, news and videos,
 * each carrying its own status id, message and list, so one list can be null while the others are
 * filled.
 */
package com.lanridor.risingsplayers.parsers;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class DashboardParser implements Serializable {

    @SerializedName("LiveMatchStatusId")
    public String LiveMatchStatusId;

    @SerializedName("LiveMatchMessage")
    public String LiveMatchMessage;
    @SerializedName("LiveMatchesData")
    public List<LiveMatechesDataParser> LiveMatchesData;
    @SerializedName("NewsStatusId")
    public String NewsStatusId;
    @SerializedName("NewsMessage")
    public String NewsMessage;
    @SerializedName("NewsData")
    public List<NewsDataParser> NewsData;
    @SerializedName("VideoStatusId")
    public String VideoStatusId;
    @SerializedName("VideoMessage")
    public String VideoMessage;

    /**
     * Shares its item type with FeaturedVideoParser.Data.
     */
    @SerializedName("VideosData")
    public List<FeaturedVideoDataParser> VideosData;
}
