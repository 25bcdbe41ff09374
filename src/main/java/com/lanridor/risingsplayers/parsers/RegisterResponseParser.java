/*
 * Registration reply; unlike the login replies, Data here is a plain String rather than a nested
 * object.
 */
package com.lanridor.risingsplayers.parsers;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class RegisterResponseParser implements Serializable{

	@SerializedName("StatusCode")
	public int StatusCode;
	
	
	
	@SerializedName("Message")
	public String Message;
	
	
	
	@SerializedName("Data")
	public String Data;
	
}
