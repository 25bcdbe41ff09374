/*
 * Top-level player-stats reply: status text and a single PlayerStatsDataParser under Data, not a
 * list.
 */
package com.lanridor.risingsplayers.parsers;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class PlayerStatsParser implements Serializable {

	@SerializedName("Message")
	public String Message;

	@SerializedName("Status")
	public String Status;

	@SerializedName("Data")
	public PlayerStatsDataParser Data;
}
