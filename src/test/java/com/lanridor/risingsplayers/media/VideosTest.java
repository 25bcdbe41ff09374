/*
 * Checks the video screens: the tabbed video list with its All and Categories tabs, and the
 * per-user video list hosted as a bare fragment. Each test taps a list row, follows the intent it
 * starts, and checks what the player screen loads. For the per-user list, tapping a row in the
 * player's own list must switch the shown video, description and rating in place. assertShows
 * bundles the three player checks so the before-and-after states read the same way.
 */
package com.lanridor.risingsplayers.media;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.webkit.WebView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.lanridor.risingsplayers.AppTest;
import com.lanridor.risingsplayers.R;
import com.lanridor.risingsplayers.activities.AllVideoPlayerActivity;
import com.lanridor.risingsplayers.activities.VideoActivity;
import com.lanridor.risingsplayers.activities.VideosActivity;
import com.lanridor.risingsplayers.fragments.VideosAllFragment;
import com.lanridor.risingsplayers.fragments.VideosPlayerFragment;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The base class supplies the server data, fragment hosting and the row, follow and loadedUrl
 * helpers.
 */
public class VideosTest extends AppTest {

    @Test
    public void allTabPlaysTheTappedVideo() throws Exception {
        VideosActivity videos = Robolectric.buildActivity(VideosActivity.class).setup().get();
        assertEquals("Videos", videos.getSupportActionBar().getTitle());
        TabLayout tabs = videos.findViewById(R.id.tabVideos);
        assertEquals("All", tabs.getTabAt(0).getText());
        assertEquals("Categories", tabs.getTabAt(1).getText());

        // The loop keeps the last VideosAllFragment the fragment manager holds; if none is found,
        // all stays null and the next line fails.
        Fragment all = null;
        for (Fragment page : videos.getSupportFragmentManager().getFragments()) {
            all = page instanceof VideosAllFragment ? page : all;
        }
        // Row 1 of the All list is the video whose description the player is expected to start
        // with.
        row(all.getView().findViewById(R.id.recyclerViewVideos), 1).performClick();

        VideoActivity player = follow(videos, VideoActivity.class);
        assertTrue(((TextView) player.findViewById(R.id.txtVideoDescription)).getText().toString().startsWith("Kohli hits brilliant 97"));
        // The shadow of the VideoView reports the URI it was given, so the check needs no
        // playback.
        assertEquals("http://media.example/uploads/sample.mp4", shadowOf(player.<android.widget.VideoView>findViewById(R.id.videoView)).getVideoURIString());
    }

    @Test
    public void userVideosPlayTheTappedOneAndSwitch() throws Exception {
        VideosPlayerFragment fragment = new VideosPlayerFragment();
        Bundle arguments = new Bundle();
        // The fragment reads its user from the "userId" argument, so the arguments must be set
        // before it is hosted.
        arguments.putInt("userId", 1);
        fragment.setArguments(arguments);
        AppCompatActivity host = host(fragment);
        row(fragment.getView().findViewById(R.id.recyclerViewVideos), 1).performClick();

        AllVideoPlayerActivity player = follow(host, AllVideoPlayerActivity.class);
        assertShows(player, "https://www.youtube.com/watch?v=dQw4w9WgXcQ", "Working on the cover drive before the season", 4);
        // Tapping a row in the player's own list reloads the player in the same activity, so the
        // same activity is checked again.
        row(player.findViewById(R.id.recyclerVideos), 0).performClick();
        assertShows(player, "https://www.youtube.com/watch?v=M7lc1UVf-VE", "Highlights of my 34 not out against Pune Warriors", 5);
    }

    /**
     * Checks the web view's loaded URL, the description text and the rating of the player screen.
     */
    private static void assertShows(AppCompatActivity player, String link, String description, int rating) {
        assertEquals(link, loadedUrl(player.<WebView>findViewById(R.id.webVideo)));
        assertEquals(description, ((TextView) player.findViewById(R.id.txtVideoDescription)).getText().toString());
        // A delta of zero makes the float rating compare exactly, so 4 matches only a rating of
        // exactly 4.0.
        assertEquals(rating, ((RatingBar) player.findViewById(R.id.ratingVideo)).getRating(), 0);
    }
}
