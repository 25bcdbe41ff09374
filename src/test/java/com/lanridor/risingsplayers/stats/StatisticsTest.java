/*
 * Checks the overall and the match-wise statistics screens against the figures the test server
 * works out from user 4's stored batting, bowling and fielding rows, and checks that user 22, who
 * has none, is told there are no matches.
 */
package com.lanridor.risingsplayers.stats;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.lanridor.risingsplayers.AppTest;
import com.lanridor.risingsplayers.R;
import com.lanridor.risingsplayers.activities.MatchwiseStatisticActivity;
import com.lanridor.risingsplayers.activities.OverallStatisticActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

public class StatisticsTest extends AppTest {

    @Test
    public void overallStatisticsShowTheUsersCareerFigures() throws Exception {
        signIn(4);
        OverallStatisticActivity screen = Robolectric.buildActivity(OverallStatisticActivity.class).setup().get();
        // The figures load from the server, so the test waits until matches played shows 4 before
        // it reads the rest.
        waitFor(() -> text(screen.getWindow().getDecorView(), R.id.txtTotalMatchPlayed).equals("4"));
        View v = screen.getWindow().getDecorView();
        assertEquals("2", text(v, R.id.txtTotalInnings));
        assertEquals("21", text(v, R.id.txtTotalRuns));
        assertEquals("3", text(v, R.id.txtWickets));
        // Economy is runs given times six over legal balls bowled, to two decimals, taken over all
        // of the player's bowling rows together.
        assertEquals("9.43", text(v, R.id.txtEco));
    }

    @Test
    public void matchwiseStatisticsShowACardPerMatchWithBattingAndBowling() throws Exception {
        signIn(4);
        MatchwiseStatisticActivity screen = Robolectric.buildActivity(MatchwiseStatisticActivity.class).setup().get();
        RecyclerView list = screen.findViewById(R.id.rvMatchList);
        waitFor(() -> rows(list).size() == 4);
        View card = rows(list).get(1);
        assertEquals("Mumbai Strikers vs Mysuru Kings", text(card, R.id.txtMatchName));
        assertEquals("Date: 2026-12-12", text(card, R.id.txtMatchDate));
        assertEquals("21", text(card, R.id.txtRuns));
        // Strike rate is runs times 100 over balls faced, to two decimals: 21 runs give 2100 / 17
        // = 123.53, which fits 17 balls faced.
        assertEquals("123.53", text(card, R.id.txtBatStrikeRate));
        // Overs are legal balls written as overs and balls, so 1.4 is 10 balls, and the economy
        // 12.60 then means 21 runs given, as 21 * 6 / 10 = 12.6.
        assertEquals("1.4", text(card, R.id.txtOvers));
        assertEquals("12.60", text(card, R.id.txtEco));
        assertEquals("1", text(card, R.id.txtWickets));
        // Match 1: he bowled but did not bat.
        assertEquals("0", text(rows(list).get(0), R.id.txtRuns));
        // 1.2 overs is 8 legal balls.
        assertEquals("1.2", text(rows(list).get(0), R.id.txtOvers));
    }

    @Test
    public void aUserWithNoMatchesIsToldSo() throws Exception {
        signIn(22);
        MatchwiseStatisticActivity screen = Robolectric.buildActivity(MatchwiseStatisticActivity.class).setup().get();
        // With no batting, bowling or fielding rows, the server answers 404 with this message; the
        // screen shows it in an alert and leaves the list without an adapter.
        waitFor(() -> "No matches played yet".equals(alertMessage()));
        assertNull(((RecyclerView) screen.findViewById(R.id.rvMatchList)).getAdapter());
    }
}
