/*
 * Gson target for a version-check reply: status code, the version as a String, and a message.
 */
package com.lanridor.risingsplayers.parsers;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class GetAppVersionParser implements Serializable {

    @SerializedName("StatusCode")
    public String StatusCode;

    @SerializedName("Appversion")
    public String Appversion;

    @SerializedName("Message")
    public String Message;
}
