/*
 * Top-level reply for match-wise stats; Gson fills Data with one MatchWiseStatsDataParser per
 * element of the JSON array.
 */
package com.lanridor.risingsplayers.parsers;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class MatchWiseStatsParser implements Serializable{
	
	@SerializedName("Message")
	public String Message;
	
	@SerializedName("Status")
	public String Status;
	
	@SerializedName("Data")
	public List<MatchWiseStatsDataParser> Data;

}
