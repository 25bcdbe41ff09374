/*
 * Top-level news reply: status text plus Data, a list of NewsDataParser items bound by field name.
 */
package com.lanridor.risingsplayers.parsers;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class NewsParser implements Serializable {

	@SerializedName("Status")
	public String Status;

	@SerializedName("Message")
	public String Message;

	public List<NewsDataParser> Data;
}
