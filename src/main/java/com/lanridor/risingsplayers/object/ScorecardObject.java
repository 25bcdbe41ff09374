/*
 * Carries one match summary for display: both teams' names, flags and totals plus a title and a
 * result line, all set together by the constructor.
 */
package com.lanridor.risingsplayers.object;

public class ScorecardObject {
    public String scoreId;
    public String scoreTitle;
    public String scoreTeam1Flag;
    public String scoreTeam2Flag;
    public String scoreTeam1Name;
    public String scoreTeam2Name;
    public String scoreTeam1Total;
    public String scoreTeam2Total;
    public String scoreWin;


    /**
     * All nine parameters are Strings, so swapping the team 1 and team 2 arguments compiles
     * silently; keep the declared order.
     */
    public ScorecardObject(String scoreId,String scoreTitle,String scoreTeam1Flag,String scoreTeam2Flag,String scoreTeam1Name,String scoreTeam2Name,
                           String scoreTeam1Total,String scoreTeam2Total,String scoreWin) {
        this.scoreId = scoreId;
        this.scoreTitle=scoreTitle;
        this.scoreTeam1Flag=scoreTeam1Flag;
        this.scoreTeam2Flag=scoreTeam2Flag;
        this.scoreTeam1Name=scoreTeam1Name;
        this.scoreTeam2Name=scoreTeam2Name;
        this.scoreTeam1Total=scoreTeam1Total;
        this.scoreTeam2Total=scoreTeam2Total;
        this.scoreWin = scoreWin;


    }




}
