/*
 * Gson target for one player's id, link and name; a missing UserId reads as 0.
 */
package com.lanridor.risingsplayers.parsers;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class AssociationPlayerParser implements Serializable {

    @SerializedName("UserId")
    public int UserId;

    @SerializedName("Url")
    public String Url;

    @SerializedName("FullName")
    public String FullName;
}
