/*
 * Holds the id, image, name and a total for one video list entry, all Strings set by the
 * constructor in that order.
 */
package com.lanridor.risingsplayers.object;

public class VideoPlayerObject {

    public String videoId;
    public String videoImage;
    public String videoName;
    public String videoTotal;


    public VideoPlayerObject(String videoId, String videoImage, String videoName,String videoTotal) {
        this.videoId = videoId;
        this.videoImage = videoImage;
        this.videoName = videoName;
        this.videoTotal=videoTotal;
        

    }
}
