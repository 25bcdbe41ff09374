/*
 * Wraps an association-list reply; its "message" and "statuscode" keys are lowercase, unlike most
 * replies here, and Gson matching is case-sensitive.
 */
package com.lanridor.risingsplayers.parsers;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class AssociationParser implements Serializable {

    @SerializedName("message")
    public String message;

    @SerializedName("statuscode")
    public int statuscode;
    @SerializedName("DataList")
    public ArrayList<AssociationDataParser> DataList;
}
