/*
 * Checks the series screen. It reads both tab labels and checks that a series opens its schedule
 * with an in-progress match's score. It checks that a series with no matches shows an alert, and
 * that the My Series list holds one series for user 1. For a user in no series, it checks that the
 * empty text stays until the all list is chosen again.
 */
package com.lanridor.risingsplayers.matches;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.lanridor.risingsplayers.AppTest;
import com.lanridor.risingsplayers.R;
import com.lanridor.risingsplayers.activities.MatchesScheduleActivity;
import com.lanridor.risingsplayers.activities.SeriesListActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class SeriesTest extends AppTest {

    private SeriesListActivity open() {
        // Every test here opens the list screen with isSeries set to true.
        Intent intent = new Intent().putExtra("isSeries", true);
        return Robolectric.buildActivity(SeriesListActivity.class, intent).setup().get();
    }

    @Test
    public void seriesOpenTheirSchedule() throws Exception {
        // User 1's teams play in exactly one series, which the My Series check at the end expects.
        signIn(1);
        SeriesListActivity activity = open();
        assertEquals("All Series", text(activity.getWindow().getDecorView(), R.id.txtAllTournament));
        assertEquals("My Series", text(activity.getWindow().getDecorView(), R.id.txtMyTournamnet));
        RecyclerView all = activity.findViewById(R.id.rv_all);
        View first = row(all, 0);
        assertEquals(2, all.getAdapter().getItemCount());
        assertEquals("Mumbai v Mysuru Series", text(first, R.id.tournamentAndSeriesName));

        first.performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        MatchesScheduleActivity schedule = Robolectric.buildActivity(MatchesScheduleActivity.class, next).setup().get();
        RecyclerView matches = schedule.findViewById(R.id.recyclerViewMatches);
        View live = row(matches, 1);
        assertEquals(3, matches.getAdapter().getItemCount());
        // Schedule rows write scores as runs - wickets ( overs ), unlike the slash form used in
        // the match centre.
        assertEquals("14 - 2 ( 1.4 )", text(live, R.id.scoreCardTeam1Score));
        // Row 1 has a score but no result yet, so it names the side batting first.
        assertEquals("Mysuru Kings batting first", text(live, R.id.scoreCardWin));

        row(all, 1).performClick();
        // The second series' schedule is built only to trigger its load; its empty reply raises
        // the alert checked next.
        Robolectric.buildActivity(MatchesScheduleActivity.class, shadowOf(activity).getNextStartedActivity()).setup();
        waitFor(() -> "No match of Pune v Bengaluru Series is scheduled yet.".equals(alertMessage()));

        activity.findViewById(R.id.txtMyTournamnet).performClick();
        RecyclerView mine = activity.findViewById(R.id.rv_my);
        assertEquals("Mumbai v Mysuru Series", text(row(mine, 0), R.id.tournamentAndSeriesName));
        assertEquals(1, mine.getAdapter().getItemCount());
    }

    @Test
    public void aUserWhoseTeamsPlayInNoSeriesIsToldSoUntilAListLoads() throws Exception {
        // User 22's teams play in no series.
        signIn(22);
        SeriesListActivity activity = open();
        View noData = activity.findViewById(R.id.txtNoValueSeries);
        // Waiting for the all list first makes sure the My tab is chosen after a list has loaded.
        row((RecyclerView) activity.findViewById(R.id.rv_all), 0);

        activity.findViewById(R.id.txtMyTournamnet).performClick();
        waitFor(() -> "None of your teams plays in any series.".equals(alertMessage()));
        // The empty text shows alongside the alert; choosing All again hides it once that list
        // loads.
        assertEquals(View.VISIBLE, noData.getVisibility());

        activity.findViewById(R.id.txtAllTournament).performClick();
        waitFor(() -> noData.getVisibility() == View.GONE);
    }
}
