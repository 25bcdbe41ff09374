/*
 * Top-level schedule reply with status text and a list of match rows.
 */
package com.lanridor.risingsplayers.parsers;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class MatchesScheduleParser implements Serializable {

	@SerializedName("Message")
	public String Message;

	@SerializedName("StatusId")
	public String StatusId;

	/**
	 * Without an annotation, Gson's default naming reads this from the key Data.
	 */
	public List<MatchesScheduleDataParser> Data;
}
