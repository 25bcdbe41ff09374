/*
 * Wraps a user-detail reply: Gson fills StatusCode and Message and builds the nested Data object
 * as a LoginUserDetailParser.
 */
package com.lanridor.risingsplayers.parsers;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class LoginUserResponseParser implements Serializable{
	
	@SerializedName("Data")
	public LoginUserDetailParser Data;
	
	
	
	@SerializedName("StatusCode")
	public int StatusCode;
	
	
	
	@SerializedName("Message")
	public String Message;

}
