/*
 * One goal entry; no annotations, so Gson matches keys by field name.
 */
package com.lanridor.risingsplayers.parsers;

import java.io.Serializable;

public class GoalListDataParser implements Serializable {

    public int GoalId;
    public int PlayerId;
    public String Goal;
    public String CreatedOn;
}
