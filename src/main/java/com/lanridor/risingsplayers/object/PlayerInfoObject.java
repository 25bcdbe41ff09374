/*
 * Mutable holder of a player's profile, Test-match figures and rankings, all kept as Strings with
 * no constructor, so each field stays null until a caller assigns it.
 */
package com.lanridor.risingsplayers.object;

public class PlayerInfoObject {
    public String playerId;
    public String playerName;
    /**
     * Separate from playerTeam below; writing one leaves the other unchanged.
     */
    public String playerTeams;
    public String playerRole;
     public String playerBowlingStyle;
    public String playerBattingStyle;

    public String playerHeight;
    public String playerBornPlace;
    public String playerBorn;
    public String playerTeam;
    public String playerProfile;
    /**
     * Test statistics are text, so callers must parse them before doing any arithmetic.
     */
    public String playerTestMatch;
    public String playerTestInnings;
    public String playerTestRuns;
    public String playerTestAverage;
    public String playerTestHighest;
    public String playerTestNotOut;
    public String playerTestBalls;
    public String playerTestSixes;
    public String playerTestFours;
    public String playerTestSR;
    public String playerRankingTest;
    public String playerRankingOdi;
    public String playerRankingT20i;
    public String playerRankingTestBest;
    public String playerRankingOdiBest;
    public String playerRankingT20iBest;

}
