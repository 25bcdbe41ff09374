/*
 * Gson target for a reply with only a status code and message, both Strings.
 */
package com.lanridor.risingsplayers.parsers;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class GetYoutubeUrlParser implements Serializable {

    @SerializedName("StatusCode")
    public String StatusCode;

    @SerializedName("Message")
    public String Message;


}
