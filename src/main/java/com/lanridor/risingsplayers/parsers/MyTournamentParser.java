/*
 * Top-level tournament list reply: status text plus AllTournamentDataParser entries.
 */
package com.lanridor.risingsplayers.parsers;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class MyTournamentParser implements Serializable {

	@SerializedName("Message")
	public String Message;

	@SerializedName("StatusId")
	public String StatusId;

	/**
	 * Unannotated, so under Gson's default naming the JSON key must be TornamentT.
	 */
	public List<AllTournamentDataParser> TornamentT;
}
