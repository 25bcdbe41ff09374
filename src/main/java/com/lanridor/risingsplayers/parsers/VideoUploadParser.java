/*
 * Video upload reply with an int StatusCode, which reads as 0 if the key is missing, and a
 * Message.
 */
package com.lanridor.risingsplayers.parsers;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class VideoUploadParser implements Serializable{

	@SerializedName("StatusCode")
	public int StatusCode;
	
	@SerializedName("Message")
	public String Message;
}
