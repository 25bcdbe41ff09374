/*
 * Top-level news-feed reply; Gson binds the lowercase keys status and articles to these fields.
 */
package com.lanridor.risingsplayers.parsers;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class NewsFeedParser implements Serializable{
	
	@SerializedName("status")
	public String status;
	
	@SerializedName("articles")
	public List<NewsFeedDataParser> articles;

}
