/*
 * Holds a parsed login reply; Gson binds the Data, StatusCode and Message keys to the matching
 * fields.
 */
package com.lanridor.risingsplayers.parsers;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class LoginResponseParser implements Serializable{
	
	@SerializedName("Data")
	public LoginDetailParser Data;
	@SerializedName("StatusCode")
	public int StatusCode;
	@SerializedName("Message")
	public String Message;

}
