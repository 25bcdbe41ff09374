/*
 * Holds one image reference of a news item, read from NewsImage.
 */
package com.lanridor.risingsplayers.parsers;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class NewsImageParser implements Serializable {

	@SerializedName("NewsImage")
	public String NewsImage;

}
