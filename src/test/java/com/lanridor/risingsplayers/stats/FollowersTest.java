/*
 * Checks the followers and following screen for user 4: both tab counts, which list each tab
 * shows, the follow-back label on each follower row, and how unfollowing from the following list
 * changes the rows, the count and those labels, including an unfollow that the server rejects.
 * Each test signs in and opens the screen through openFollowers, which keeps the screen and both
 * lists in fields for the checks that follow.
 */
package com.lanridor.risingsplayers.stats;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.lanridor.risingsplayers.AppTest;
import com.lanridor.risingsplayers.R;
import com.lanridor.risingsplayers.activities.FollowersAndFollowingActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;

public class FollowersTest extends AppTest {

    private FollowersAndFollowingActivity screen;
    /**
     * The two lists share one screen; the tabs switch between them, and the tests expect one
     * visible while the other is GONE.
     */
    private RecyclerView followers, following;

    private void openFollowers() throws Exception {
        signIn(4);
        screen = Robolectric.buildActivity(FollowersAndFollowingActivity.class).setup().get();
        followers = screen.findViewById(R.id.rv_Follwers);
        following = screen.findViewById(R.id.rv_following);
        // The rows arrive only after the server answers, so every test starts from a followers
        // list that already holds its four rows.
        waitFor(() -> rows(followers).size() == 4);
    }

    private String tab(int id) {
        return text(screen.getWindow().getDecorView(), id);
    }

    @Test
    public void theTabsShowTheCountsAndEachItsOwnList() throws Exception {
        openFollowers();
        assertEquals("4 Followers", tab(R.id.txtFollowers));
        assertEquals("3 Following", tab(R.id.txtFollowing));
        assertEquals(Arrays.asList("Arjun Mehta", "Rohan Kulkarni", "Vikram Rao", "Kunal Desai"), texts(followers, R.id.txtFollowers));
        // A follower's label reads Following when user 4 follows them back: Arjun Mehta and Vikram
        // Rao appear in both lists, the other two only among the followers.
        assertEquals(Arrays.asList("Following", "Follow", "Following", "Follow"), texts(followers, R.id.txtFollow));

        screen.findViewById(R.id.txtFollowing).performClick();
        waitFor(() -> following.getVisibility() == View.VISIBLE && rows(following).size() == 3);
        assertEquals(View.GONE, followers.getVisibility());
        assertEquals(Arrays.asList("Arjun Mehta", "Vikram Rao", "Nikhil Joshi"), texts(following, R.id.txtFollowing));

        screen.findViewById(R.id.txtFollowers).performClick();
        waitFor(() -> followers.getVisibility() == View.VISIBLE && following.getVisibility() == View.GONE);
    }

    @Test
    public void unfollowingDropsTheRowAndTheFollowBack() throws Exception {
        openFollowers();
        screen.findViewById(R.id.txtFollowing).performClick();
        waitFor(() -> rows(following).size() == 3);
        // Row 1 of the following list is Vikram Rao, and tapping his name unfollows him, which
        // leaves two rows.
        rows(following).get(1).findViewById(R.id.txtFollowingName).performClick();
        waitFor(() -> texts(following, R.id.txtFollowing).equals(Arrays.asList("Arjun Mehta", "Nikhil Joshi")));
        // A later unfollow that fails keeps its row and says so, whatever the earlier one answered.
        server.on("POST", "/api/UnFollowUser", request -> { throw new IllegalStateException("down"); });
        // Row 0 is now Arjun Mehta; the handler above makes this request throw, so the screen
        // shows the network error and his row stays.
        rows(following).get(0).findViewById(R.id.txtFollowingName).performClick();
        waitFor(() -> screen.getString(R.string.networkError_Message).equals(alertMessage()));
        assertEquals(Arrays.asList("Arjun Mehta", "Nikhil Joshi"), texts(following, R.id.txtFollowing));

        screen.findViewById(R.id.txtFollowers).performClick();
        // Only the successful unfollow counts, so the tab drops from 3 to 2, and Vikram Rao's
        // follower label, the third one, turns back to Follow.
        waitFor(() -> tab(R.id.txtFollowing).equals("2 Following"));
        assertEquals(Arrays.asList("Following", "Follow", "Follow", "Follow"), texts(followers, R.id.txtFollow));
    }
}
