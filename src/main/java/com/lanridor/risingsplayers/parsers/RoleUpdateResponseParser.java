/*
 * Role-update reply whose keys statuscode and message are lowercase, and Gson matches key case
 * exactly.
 */
package com.lanridor.risingsplayers.parsers;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class RoleUpdateResponseParser implements Serializable{
	
	@SerializedName("statuscode")
	public String statuscode;
	
	@SerializedName("Data")
	public String Data;
	
	@SerializedName("message")
	public String message;

}
