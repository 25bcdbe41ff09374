/*
 * Drives the match centre against the test server. The Summary tab is checked for batting and
 * bowling figures of both innings, folding an innings, and a refresh after the server's data
 * changes. The Live tab is checked for the score, batsmen, bowler and latest ball. Further cases
 * cover a match not yet started, a reply that is not JSON, and pages closed before their failing
 * requests return. Helpers open the screen with a match id and both team names, and edit a bowling
 * record in the server's store so that later replies change.
 */
package com.lanridor.risingsplayers.matches;

import android.content.Intent;
import android.os.AsyncTask;
import android.support.design.widget.TabLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.lanridor.risingsplayers.AppTest;
import com.lanridor.risingsplayers.R;
import com.lanridor.risingsplayers.activities.MatchInfoActivity;
import com.lanridor.risingsplayers.fragments.MatchScorecardFragment;
import com.lanridor.risingsplayers.fragments.NewMatchSummeryFragment;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.lang.reflect.Field;

import standin.Core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

public class MatchCentreTest extends AppTest {

    /**
     * Only the match id and the two team names are passed; the screen's title is built from the
     * names.
     */
    private MatchInfoActivity open(int matchId, String teamOne, String teamTwo) {
        return Robolectric.buildActivity(MatchInfoActivity.class, new Intent().putExtra("MatchId", matchId)
                .putExtra("TeamOneName", teamOne).putExtra("TeamTwoName", teamTwo)).setup().get();
    }

    /**
     * Gives the first bowling entry in the server's store for that match and player; tests change
     * its fields before the screen's next request.
     */
    private Core.Bowling bowling(int matchId, int playerId) {
        return server.store.first("bowling", Core.Bowling.class, b -> b.MatchId == matchId && b.PlayerId == playerId);
    }

    @Test
    public void summaryShowsBothInningsFoldsThemAndRefreshes() throws Exception {
        MatchInfoActivity activity = open(5, "Mumbai Strikers", "Mysuru Kings");
        assertEquals("Mumbai Strikers VS Mysuru Kings", text(activity.getWindow().getDecorView(), R.id.tvTitle));
        // The screen has no action bar; the tvTitle view carries its title instead.
        assertNull(activity.getSupportActionBar());
        TabLayout tabs = activity.findViewById(R.id.tabMatchInfo);
        assertEquals("Summary", tabs.getTabAt(0).getText().toString());
        assertEquals("Live", tabs.getTabAt(1).getText().toString());

        View summary = tab(activity, R.id.tabMatchInfo, "Summary", NewMatchSummeryFragment.class);
        View batsman = row((RecyclerView) summary.findViewById(R.id.rv_inning_one), 0);
        assertEquals("Arjun Mehta", text(batsman, R.id.txtPlayerName));
        assertEquals("133.33", text(batsman, R.id.txtStrikeRate));
        assertEquals("Mumbai v Mysuru Series", text(summary, R.id.txtMatchName));
        assertEquals("36/2 ( 5.0 )", text(summary, R.id.txtTeam1Score));
        assertEquals("39/1 ( 4.4 )", text(summary, R.id.txtTeam2Score));
        assertEquals("Mysuru Kings won by 3 wickets", text(summary, R.id.txtMatchSummaryWon));
        assertEquals("Kunal Desai", text(row((RecyclerView) summary.findViewById(R.id.rv_inning_two_bowl), 2), R.id.txtPlayerName));
        // Under O W R WD NB: Ganesh Iyer bowled 2 overs, took 2 wickets for 10 with no wide and one no-ball.
        View bowler = row((RecyclerView) summary.findViewById(R.id.rv_inning_bowl_one), 0);
        // Bowling rows reuse the batting row's view ids: txtRuns holds overs, txtBalls wickets,
        // txtFours runs, txtSix wides and txtStrikeRate no-balls.
        assertEquals("Ganesh Iyer 2.0 2 10 0 1", text(bowler, R.id.txtPlayerName) + " " + text(bowler, R.id.txtRuns) + " "
                + text(bowler, R.id.txtBalls) + " " + text(bowler, R.id.txtFours) + " " + text(bowler, R.id.txtSix)
                + " " + text(bowler, R.id.txtStrikeRate));
        // And in the second innings the first bowler gave 10 in 2 overs with two wides and took no wicket.
        View second = row((RecyclerView) summary.findViewById(R.id.rv_inning_two_bowl), 0);
        assertEquals("2.0 0 10 2 0", text(second, R.id.txtRuns) + " " + text(second, R.id.txtBalls) + " "
                + text(second, R.id.txtFours) + " " + text(second, R.id.txtSix) + " " + text(second, R.id.txtStrikeRate));

        // Tapping the first innings header hides its scorecard and shows the expand icon; a second
        // tap shows it again, and the second innings stays open.
        summary.findViewById(R.id.rlMatchSummary1Inn).performClick();
        assertEquals(View.GONE, summary.findViewById(R.id.ly1InnScoreCard).getVisibility());
        assertEquals(View.VISIBLE, summary.findViewById(R.id.img_lyt1_expand).getVisibility());
        summary.findViewById(R.id.rlMatchSummary1Inn).performClick();
        assertEquals(View.VISIBLE, summary.findViewById(R.id.ly1InnScoreCard).getVisibility());
        assertEquals(View.VISIBLE, summary.findViewById(R.id.ly2InnScoreCard).getVisibility());

        // Four more runs given by bowler 19 in match 5 lift the first innings from 36 to 40. That
        // beats the chase's 39, so the result turns into a one-run win for Mumbai Strikers.
        bowling(5, 19).Runs += 4;
        SwipeRefreshLayout swipe = summary.findViewById(R.id.swipeView1);
        // The refresh listener is read from the private mListener field by reflection and called
        // directly, as a pull-down gesture would call it.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();
        // The refresh loads again in the background, so the test waits for the new score instead
        // of checking at once.
        waitFor(() -> text(summary, R.id.txtTeam1Score).equals("40/2 ( 5.0 )"));
        assertEquals("Mumbai Strikers won by 1 run", text(summary, R.id.txtMatchSummaryWon));
    }

    @Test
    public void liveTabShowsTheBattingSideBatsmenBowlerAndCommentary() throws Exception {
        // Set before opening, so the first Live reply already carries one maiden for bowler 5 in
        // match 3, which txtMaindens shows below.
        bowling(3, 5).Maidens = 1;
        MatchInfoActivity activity = open(3, "Mumbai Strikers", "Bengaluru Blasters");
        View live = tab(activity, R.id.tabMatchInfo, "Live", MatchScorecardFragment.class);
        View ball = row((RecyclerView) live.findViewById(R.id.rv_commentry), 0);
        // Row 0 holds ball 2.5, the same as the overs in the score line below, so the newest ball
        // comes first.
        assertEquals("2.5", text(ball, R.id.txtOver));
        assertEquals("4", text(ball, R.id.txtBallType));
        assertEquals("Kunal to Manoj, FOUR", text(ball, R.id.txtDescription));
        assertEquals("Bengaluru Blasters", text(live, R.id.txtMatchName));
        assertEquals("22/1", text(live, R.id.txtMatchScore));
        // The leading space and the space before the closing bracket are part of the expected
        // text.
        assertEquals(" (2.5 Ov )", text(live, R.id.txtMatchOvers));
        assertEquals("Bengaluru Blasters need 12 runs in 13 balls", text(live, R.id.txtMatchResult));
        // Only the striker's name carries the trailing asterisk.
        assertEquals("Manoj Hegde *", text(live, R.id.txtStrikerName));
        assertEquals("12", text(live, R.id.txtStrikerRuns));
        // 240.00 agrees with 12 runs off 5 balls: 12 * 100 / 5.
        assertEquals("240.00", text(live, R.id.txtStrikerStrikeRate));
        assertEquals("Suresh Gowda", text(live, R.id.txtNonStriker));
        assertEquals("7", text(live, R.id.txtNonStrikerBalls));
        assertEquals("Kunal Desai", text(live, R.id.txtBowler));
        // 0.5 means five balls into the bowler's first over.
        assertEquals("0.5", text(live, R.id.txtBowlerOvers));
        assertEquals("1", text(live, R.id.txtMaindens));
        assertEquals("14", text(live, R.id.txtBowlerRuns));
    }

    @Test
    public void aMatchNotStartedHasNoLiveScore() throws Exception {
        MatchInfoActivity activity = open(4, "Pune Warriors", "Mysuru Kings");
        View summary = tab(activity, R.id.tabMatchInfo, "Summary", NewMatchSummeryFragment.class);
        // The alert shows while the summary still names team one and gives it a zero score of 0/0
        // after 0.0 overs.
        waitFor(() -> "The match has not started yet.".equals(alertMessage()));
        assertEquals("Pune Warriors", text(summary, R.id.txtTeam1Name));
        assertEquals("0/0 ( 0.0 )", text(summary, R.id.txtTeam1Score));
    }

    @Test
    public void aSummaryReplyThatIsNotJsonShowsTheNetworkAlert() throws Exception {
        // Replaces the server's handler for this endpoint with a reply that cannot be parsed; the
        // screen must show the same network alert that a failed load gives.
        server.on("GET", "/api/MatchScoreCard", request -> "not json");
        MatchInfoActivity activity = open(5, "Mumbai Strikers", "Mysuru Kings");
        tab(activity, R.id.tabMatchInfo, "Summary", NewMatchSummeryFragment.class);
        waitFor(() -> activity.getString(R.string.networkError_Message).equals(alertMessage()));
    }

    @Test
    public void leavingTheSummaryAndLiveTabsBeforeTheirRequestsFailIsQuiet() throws Exception {
        // Port 1 on this machine is expected to refuse connections, so every request from the
        // pages fails quickly.
        System.setProperty("risingsplayers.server", "http://127.0.0.1:1");
        // Each page gets matchId 5 and is removed right after being added, so its request ends
        // after the page has left.
        openAndLeave("matchId", 5, new NewMatchSummeryFragment(), new MatchScorecardFragment());
        // Tasks run one at a time, so this one ends after the pages' requests have.
        AsyncTask<Void, Void, Void> after = new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... nothing) {
                return null;
            }
        }.execute();
        // Waiting idles the main looper, so once this task finishes, any alert from the pages'
        // failed requests would already be on screen.
        waitFor(() -> after.getStatus() == AsyncTask.Status.FINISHED);
        // Pages the user has already left must raise no alert.
        assertNull(alertMessage());
    }
}
