/*
 * Drives two screens that no other screen opens by launching them straight from Robolectric and
 * checking what they show against the test server's data. The first test starts the
 * tournament-and-series list with the "Tournament" extra, taps its first row, and captures the
 * intent that tap started. It then builds the next activity from that intent and walks into its
 * Teams tab. The second test waits for the statistics screen to fill its figure spinner, then
 * changes the role spinner and waits for the figure list to follow.
 */
package com.lanridor.risingsplayers.matches;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.widget.Spinner;

import com.lanridor.risingsplayers.AppTest;
import com.lanridor.risingsplayers.R;
import com.lanridor.risingsplayers.activities.MyTournamentActivity;
import com.lanridor.risingsplayers.activities.StatsActivity;
import com.lanridor.risingsplayers.activities.TournamentAndSeriesActivity;
import com.lanridor.risingsplayers.fragments.TournamentTeamFragment;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Screens that nothing in the app starts, launched directly. */
public class UnlinkedScreensTest extends AppTest {

    @Test
    public void tournamentAndSeriesOpensTheTournamentTabs() throws Exception {
        // The "TournamentAndSeries" extra picks which kind of list the screen shows, and its value
        // also becomes the action bar title asserted below.
        Intent intent = new Intent().putExtra("TournamentAndSeries", "Tournament");
        TournamentAndSeriesActivity activity = Robolectric.buildActivity(TournamentAndSeriesActivity.class, intent).setup().get();
        assertEquals("Tournament", activity.getSupportActionBar().getTitle().toString());
        assertEquals("My Tournament", text(activity.getWindow().getDecorView(), R.id.txtTournamentAndSeriesMy));
        // Robolectric does not start the activity a click launches; it only records the intent,
        // which the next line collects.
        row((RecyclerView) activity.findViewById(R.id.recyclerViewTournamentAndSeries), 0).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MyTournamentActivity.class.getName(), next.getComponent().getClassName());

        // The recorded intent is passed to a freshly built activity, so any extras the list row
        // put on it reach the tournament screen.
        MyTournamentActivity tournament = Robolectric.buildActivity(MyTournamentActivity.class, next).setup().get();
        TabLayout tabs = tournament.findViewById(R.id.tabMatchInfo);
        // Each tab title is followed by a space, so four tabs give "About Matches Teams Stats "
        // with a trailing space, as the assertion expects.
        String titles = "";
        for (int i = 0; i < tabs.getTabCount(); i++) {
            titles += tabs.getTabAt(i).getText() + " ";
        }
        assertEquals("About Matches Teams Stats ", titles);
        RecyclerView teams = tab(tournament, R.id.tabMatchInfo, "Teams", TournamentTeamFragment.class).findViewById(R.id.recyclerViewTeams);
        // The first row is fetched and its view dropped; the call comes before the count so the
        // count is read once the list has shown a row.
        row(teams, 0);
        assertEquals(3, teams.getAdapter().getItemCount());
    }

    @Test
    public void statsOffersTheFiguresOfTheChosenRole() throws Exception {
        StatsActivity activity = Robolectric.buildActivity(StatsActivity.class).setup().get();
        Spinner role = activity.findViewById(R.id.statsRole);
        Spinner figures = activity.findViewById(R.id.statsSelected);
        // The figure spinner's adapter is set after the screen is built, so the test polls until
        // it exists before reading it.
        waitFor(() -> figures.getAdapter() != null);
        assertEquals("Most Runs", figures.getAdapter().getItem(0).toString());
        role.setSelection(1);
        // Changing the role refills the figure spinner, so the check is polled until its first
        // entry changes from the batting figure to the bowling one.
        waitFor(() -> "Most Wickets".equals(figures.getAdapter().getItem(0).toString()));
    }
}
