/*
 * Holds one video entry's id, image, link, description and time as public Strings; the constructor
 * sets every field, in that parameter order.
 */
package com.lanridor.risingsplayers.object;

public class VideoObject {
    public String videoId;
    public String videoImage;
    public String videoUrl;
    public String videoDescription;
    public String videoTime;


    public VideoObject(String videoId, String videoImage, String videoUrl,String videoDescription, String videoTime) {
        this.videoId = videoId;
        this.videoImage = videoImage;
        this.videoUrl=videoUrl;
        this.videoDescription = videoDescription;
        this.videoTime=videoTime;


    }




}
