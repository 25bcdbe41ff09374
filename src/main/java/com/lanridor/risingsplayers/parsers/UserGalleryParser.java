/*
 * Top-level gallery reply: status text and Data, a list of UserGalleryDataParser items.
 */
package com.lanridor.risingsplayers.parsers;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class UserGalleryParser implements Serializable{
	
	@SerializedName("Message")
	public String Message;
	
	@SerializedName("Status")
	public String Status;
	
	@SerializedName("Data")
	public List<UserGalleryDataParser> Data;

	
}
