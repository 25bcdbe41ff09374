/*
 * Wraps a tournament-list reply; Data stays null if the list key is absent.
 */
package com.lanridor.risingsplayers.parsers;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class AllTournamentParser implements Serializable {

    @SerializedName("StatusId")
    public String StatusId;

    @SerializedName("Message")
    public String Message;

    public List<AllTournamentDataParser> Data;


}
