/*
 * Receives the whole dashboard as a serialized extra plus a start index, plays that entry, and
 * lists every featured video below the player. changeVideo is the single entry point for switching
 * videos. It reads the entry at a position from dashboardParser.VideosData and hands its link,
 * description and rating to showVideo. showVideo then updates the three views in place rather than
 * starting a new screen.
 */
package com.lanridor.risingsplayers.activities;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MenuItem;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RatingBar;

import com.lanridor.risingsplayers.R;
import com.lanridor.risingsplayers.adapters.ShowVideoAdapter;
import com.lanridor.risingsplayers.parsers.DashboardParser;
import com.lanridor.risingsplayers.parsers.FeaturedVideoDataParser;
import com.lanridor.risingsplayers.utils.MyTextView;

/**
 * Plays one of the dashboard's featured videos (its link in a WebView) with its description and
 * rating, and lists the featured videos; a tapped one is played through changeVideo.
 */
public class VideoPlayerActivity extends AppCompatActivity {

    private WebView webVideo;
    private MyTextView txtVideoDescription;
    private RatingBar ratingVideo;
    private RecyclerView recyclerVideos;
    /**
     * Set once in onCreate from the intent and passed to ShowVideoAdapter as the same object, so
     * the list and changeVideo index the same VideosData.
     */
    private DashboardParser dashboardParser;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_player);
        getSupportActionBar().setTitle("Videos");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        webVideo = (WebView) findViewById(R.id.webVideo);
        webVideo.getSettings().setJavaScriptEnabled(true);
        webVideo.setWebViewClient(new WebViewClient());
        txtVideoDescription = (MyTextView) findViewById(R.id.txtVideoDescription);
        ratingVideo = (RatingBar) findViewById(R.id.ratingVideo);
        recyclerVideos = (RecyclerView) findViewById(R.id.recyclerVideos);

        // The parser must be read and the views found before changeVideo runs, since it
        // dereferences both; a missing "listPosition" extra falls back to the first video.
        dashboardParser = (DashboardParser) getIntent().getSerializableExtra("dashboardParser");
        int listPosition = getIntent().getIntExtra("listPosition", 0);
        changeVideo(listPosition);

        recyclerVideos.setLayoutManager(new LinearLayoutManager(this));
        recyclerVideos.setAdapter(new ShowVideoAdapter(this, dashboardParser));
        // Scrolls so the entry now playing is visible in the list, e.g. index 7 of 20, rather than
        // leaving the list at the top.
        recyclerVideos.scrollToPosition(listPosition);
    }

    /**
     * The position must lie within VideosData, otherwise get throws IndexOutOfBoundsException.
     */
    public void changeVideo(int position) {
        FeaturedVideoDataParser video = dashboardParser.VideosData.get(position);
        showVideo(video.Link, video.Description, video.Rating);
    }

    private void showVideo(String link, String description, int rating) {
        webVideo.loadUrl(link);
        txtVideoDescription.setText(description);
        ratingVideo.setRating(rating);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
