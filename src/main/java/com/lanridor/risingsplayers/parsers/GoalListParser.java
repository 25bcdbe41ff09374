/*
 * Wraps a goal-list reply; the list field is lowercase "data", so its key must match that casing.
 */
package com.lanridor.risingsplayers.parsers;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class GoalListParser implements Serializable {

    @SerializedName("Status")
    public String Status;
    @SerializedName("Message")
    public String Message;
    public List<GoalListDataParser> data;
}
