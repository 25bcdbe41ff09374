/*
 * Checks the tournament screen. A row's title, date range and ground are read, and tapping the row
 * opens its schedule, whose rows show scores and results and open the match centre. It also covers
 * the My Tournaments list for user 1 and the empty text for a user in no tournament. Finally, a
 * failing request for the My list must show the network alert and leave that list without an
 * adapter.
 */
package com.lanridor.risingsplayers.matches;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.lanridor.risingsplayers.AppTest;
import com.lanridor.risingsplayers.R;
import com.lanridor.risingsplayers.activities.MatchInfoActivity;
import com.lanridor.risingsplayers.activities.MatchesScheduleActivity;
import com.lanridor.risingsplayers.activities.TournamentListActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

public class TournamentsTest extends AppTest {

    @Test
    public void tournamentsOpenTheirScheduleAndAScheduledMatchOpensTheMatchCentre() throws Exception {
        signIn(1);
        TournamentListActivity activity = Robolectric.buildActivity(TournamentListActivity.class).setup().get();
        RecyclerView all = activity.findViewById(R.id.rv_all);
        View first = row(all, 0);
        assertEquals(2, all.getAdapter().getItemCount());
        assertEquals("Rising Premier League", text(first, R.id.tournamentAndSeriesName));
        // Both dates use the dd-MMM-yyyy form, joined by " - ".
        assertEquals("01-Dec-2026 - 28-Dec-2026", text(first, R.id.tournamentAndSeriesdate));
        assertEquals("Wankhede Ground, Mumbai", text(first, R.id.tournamentAndSeriesLocation));

        first.performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        // The schedule is chosen by the tournamentId extra, which is 1 for the first row.
        assertEquals(1, next.getIntExtra("tournamentId", 0));
        MatchesScheduleActivity schedule = Robolectric.buildActivity(MatchesScheduleActivity.class, next).setup().get();
        // The schedule's action bar title is the tournament's name, which the intent carries as
        // TournamentName.
        assertEquals("Rising Premier League", schedule.getSupportActionBar().getTitle().toString());
        RecyclerView matches = schedule.findViewById(R.id.recyclerViewMatches);
        View match = row(matches, 0);
        assertEquals(4, matches.getAdapter().getItemCount());
        assertEquals("Mumbai Strikers", text(match, R.id.scoreCardTeam1Name));
        assertEquals("48 - 0 ( 5.0 )", text(match, R.id.scoreCardTeam1Score));
        assertEquals("53 - 2 ( 4.2 )", text(match, R.id.scoreCardTeam2Score));
        // Pune's 53 for 2 in 4.2 overs passed Mumbai's 48 without loss; the chasing side won, so
        // the margin is given in wickets.
        assertEquals("Pune Warriors won by 2 wickets", text(match, R.id.scoreCardWin));
        match.performClick();
        Intent centre = shadowOf(schedule).getNextStartedActivity();
        assertEquals(MatchInfoActivity.class.getName(), centre.getComponent().getClassName());
        assertEquals(1, centre.getIntExtra("MatchId", 0));
        // The match centre receives team names as extras; TeamTwoName is the row's second team.
        assertEquals("Pune Warriors", centre.getStringExtra("TeamTwoName"));

        activity.findViewById(R.id.txtMyTournamnet).performClick();
        RecyclerView mine = activity.findViewById(R.id.rv_my);
        // User 1's My list has a single row, and tapping it opens tournament 1 with its name, as
        // the all list did.
        row(mine, 0).performClick();
        assertEquals(1, mine.getAdapter().getItemCount());
        next = shadowOf(activity).getNextStartedActivity();
        assertEquals(1, next.getIntExtra("tournamentId", 0));
        assertEquals("Rising Premier League", next.getStringExtra("TournamentName"));
    }

    @Test
    public void aUserWhoseTeamsPlayInNoTournamentIsToldSoUntilAListLoads() throws Exception {
        signIn(22);
        TournamentListActivity activity = Robolectric.buildActivity(TournamentListActivity.class).setup().get();
        // The tournament screen's empty text uses txtNoValue, while the series screen uses
        // txtNoValueSeries.
        View noData = activity.findViewById(R.id.txtNoValue);
        row((RecyclerView) activity.findViewById(R.id.rv_all), 0);

        activity.findViewById(R.id.txtMyTournamnet).performClick();
        waitFor(() -> "None of your teams plays in any tournament.".equals(alertMessage()));
        assertEquals(View.VISIBLE, noData.getVisibility());
        // While the empty text shows, the My list is hidden; choosing All again restores the all
        // list.
        assertEquals(View.GONE, activity.findViewById(R.id.rv_my).getVisibility());

        activity.findViewById(R.id.txtAllTournament).performClick();
        waitFor(() -> noData.getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.rv_all).getVisibility());
    }

    @Test
    public void aListThatFailsToLoadShowsTheNetworkErrorNotTheLastList() throws Exception {
        signIn(1);
        TournamentListActivity activity = Robolectric.buildActivity(TournamentListActivity.class).setup().get();
        row((RecyclerView) activity.findViewById(R.id.rv_all), 0);
        // From this point every request to the tournament endpoint fails on the server, so loading
        // the My list fails.
        server.on("GET", "/api/Tournament", request -> { throw new IllegalStateException("down"); });
        activity.findViewById(R.id.txtMyTournamnet).performClick();
        waitFor(() -> activity.getString(R.string.networkError_Message).equals(alertMessage()));
        // With no adapter set, the My list shows nothing, so the rows loaded earlier for All are
        // not reused after the failure.
        assertNull(((RecyclerView) activity.findViewById(R.id.rv_my)).getAdapter());
    }
}
