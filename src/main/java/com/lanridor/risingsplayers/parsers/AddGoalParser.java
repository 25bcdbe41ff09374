/*
 * Gson maps a reply's Message and Status keys into these two strings.
 */
package com.lanridor.risingsplayers.parsers;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class AddGoalParser implements Serializable {

    @SerializedName("Message")
    public String Message;
    @SerializedName("Status")
    public String Status;
}
