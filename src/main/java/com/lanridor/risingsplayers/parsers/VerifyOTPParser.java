/*
 * OTP verification reply with a String StatusCode and a Message.
 */
package com.lanridor.risingsplayers.parsers;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class VerifyOTPParser implements Serializable{
	
	@SerializedName("StatusCode")
	public String StatusCode;
	
	@SerializedName("Message")
	public String Message;

}
