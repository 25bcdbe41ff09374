/*
 * Holds one gallery item of a user: owner id, media Url, Type text and a ThumbnailPath.
 */
package com.lanridor.risingsplayers.parsers;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class UserGalleryDataParser implements Serializable{
	
	@SerializedName("UserId")
	public int UserId;
	
	@SerializedName("Url")
	public String Url;
	
	@SerializedName("Type")
	public String Type;
	
	@SerializedName("ThumbnailPath")
	public String ThumbnailPath;

}
