package com.lanridor.risingsplayers.parsers;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One article of the news feed; keys are lower case, as in NewsFeedParser.
 */
public class NewsFeedDataParser implements Serializable {

	@SerializedName("title")
	public String title;

	@SerializedName("publishedAt")
	public String publishedAt;

	@SerializedName("description")
	public String description;

	@SerializedName("urlToImage")
	public String urlToImage;

	@SerializedName("content")
	public String content;

	@SerializedName("author")
	public String author;

	@SerializedName("url")
	public String url;

}
