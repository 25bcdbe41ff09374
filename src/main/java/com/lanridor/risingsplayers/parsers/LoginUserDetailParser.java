/*
 * Holds one user's profile as read from a JSON reply, filled by Gson through the key in each
 * annotation, and nested as the Data of LoginUserResponseParser.
 */
package com.lanridor.risingsplayers.parsers;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class LoginUserDetailParser implements Serializable{
	
	@SerializedName("Mobile")
	public String Mobile;
	
	
	
	@SerializedName("Age")
	public String Age;
	
	
	
	@SerializedName("Email")
	public String Email;
	
	
	
	@SerializedName("DateOfBirth")
	public String DateOfBirth;
	
	
	
	/**
	 * StateId, CityId, UserId, UserRoleId and Country are ints, so a missing key leaves 0, while
	 * missing String fields stay null.
	 */
	@SerializedName("StateId")
	public int StateId;
	
	@SerializedName("CityId")
	public int CityId;
	
	
	@SerializedName("UserId")
	public int UserId;
	
	
	@SerializedName("UserRoleId")
	public int UserRoleId;
	
	
	@SerializedName("Country")
	public int Country;
	
	
	
	@SerializedName("StateName")
	public String StateName;
	
	
	@SerializedName("FullName")
	public String FullName;
	
	
	
	@SerializedName("CityName")
	public String CityName;
	
	
	
	@SerializedName("Url")
	public String Url;
	
	
	
	@SerializedName("CountryName")
	public String CountryName;

}
