/*
 * Unfollow reply carrying only StatusCode and Message, with StatusCode bound as a String.
 */
package com.lanridor.risingsplayers.parsers;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class UnFollowUserParser implements Serializable{
	
	@SerializedName("StatusCode")
	public String StatusCode;
	
	@SerializedName("Message")
	public String Message;

}
