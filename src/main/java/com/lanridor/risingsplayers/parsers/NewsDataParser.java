/*
 * Holds one news item: title, short and full text, author, the approval date in two forms, a
 * dateCount text and a list of image entries.
 */
package com.lanridor.risingsplayers.parsers;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class NewsDataParser implements Serializable {

	@SerializedName("NewsId")
	public int NewsId;

	@SerializedName("Title")
	public String Title;

	@SerializedName("ShortDescription")
	public String ShortDescription;

	@SerializedName("Description")
	public String Description;

	@SerializedName("ApproveDate")
	public String ApproveDate;

	@SerializedName("ApproveDateJSON")
	public String ApproveDateJSON;

	@SerializedName("Author")
	public String Author;

	@SerializedName("dateCount")
	public String dateCount;

	/**
	 * No annotation here, so under Gson's default naming the key is imagesData; each element binds
	 * to NewsImageParser.
	 */
	public List<NewsImageParser> imagesData;

}
