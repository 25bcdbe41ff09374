/*
 * Checks the live matches list against the test server. It reads the first card's title, team,
 * both scores and chase line. It then taps the second card and checks that the match centre starts
 * with that match's id and team ids and shows both team names in its title.
 */
package com.lanridor.risingsplayers.matches;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.lanridor.risingsplayers.AppTest;
import com.lanridor.risingsplayers.R;
import com.lanridor.risingsplayers.activities.LiveMatchesListActivity;
import com.lanridor.risingsplayers.activities.MatchInfoActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class LiveMatchesTest extends AppTest {

    @Test
    public void liveMatchesShowScoresAndResultAndOpenTheMatchCentre() throws Exception {
        LiveMatchesListActivity activity = Robolectric.buildActivity(LiveMatchesListActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.recycler_matches);
        // row waits until the reply has loaded and the first row is laid out, so the checks below
        // see server data.
        View first = row(list, 0);
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("Rising Premier League", text(first, R.id.scoreCardTitle));
        assertEquals("Mumbai Strikers", text(first, R.id.scoreCardTeam1Name));
        assertEquals("33/3(5.0 Ov)", text(first, R.id.scoreCardTeam1Score));
        assertEquals("22/1(2.5 Ov)", text(first, R.id.scoreCardTeam2Score));
        // The chase line agrees with the scores: 33 + 1 - 22 = 12 runs, and 5.0 overs (30 balls)
        // minus 2.5 overs (17 balls) leaves 13.
        assertEquals("Bengaluru Blasters need 12 runs in 13 balls", text(first, R.id.scoreCardWin));

        row(list, 1).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MatchInfoActivity.class.getName(), next.getComponent().getClassName());
        // The card passes the match id and both team ids as int extras, read here with 0 as the
        // fallback.
        assertEquals(6, next.getIntExtra("MatchId", 0));
        assertEquals(4, next.getIntExtra("TeamOneId", 0));
        assertEquals(1, next.getIntExtra("TeamTwoId", 0));
        MatchInfoActivity centre = Robolectric.buildActivity(MatchInfoActivity.class, next).setup().get();
        assertEquals("Mysuru Kings VS Mumbai Strikers", text(centre.getWindow().getDecorView(), R.id.tvTitle));
    }
}
