/*
 * Builds the video screen from its launching intent: the serialized video list, the starting
 * video's link, description and rating, and the list position to scroll to. The first video goes
 * to showVideo straight from those extras. Later ones are looked up by position in the same
 * FeaturedVideoParser and passed through the same method, so the player, text and rating bar
 * always change together. The adapter is given both this activity and that list, and changeVideo
 * indexes into the same list.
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
import com.lanridor.risingsplayers.adapters.AllShowVideoAdapter;
import com.lanridor.risingsplayers.parsers.FeaturedVideoDataParser;
import com.lanridor.risingsplayers.parsers.FeaturedVideoParser;
import com.lanridor.risingsplayers.utils.MyTextView;

/**
 * Plays one of a user's videos (its link in a WebView) with its description and rating, and lists
 * the user's videos; a tapped one is played through changeVideo.
 */
public class AllVideoPlayerActivity extends AppCompatActivity {

    private WebView webVideo;
    private MyTextView txtVideoDescription;
    private RatingBar ratingVideo;
    private RecyclerView recyclerVideos;
    private FeaturedVideoParser featuredVideoParser;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_player);
        getSupportActionBar().setTitle("Videos");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        webVideo = (WebView) findViewById(R.id.webVideo);
        // JavaScript is switched on and a plain WebViewClient is set, so pages the link opens load
        // inside this WebView instead of being handed to another app.
        webVideo.getSettings().setJavaScriptEnabled(true);
        webVideo.setWebViewClient(new WebViewClient());
        txtVideoDescription = (MyTextView) findViewById(R.id.txtVideoDescription);
        ratingVideo = (RatingBar) findViewById(R.id.ratingVideo);
        recyclerVideos = (RecyclerView) findViewById(R.id.recyclerVideos);

        // The video list arrives serialized in the intent and is kept, because changeVideo reads
        // videos from it by position after onCreate.
        featuredVideoParser = (FeaturedVideoParser) getIntent().getSerializableExtra("featuredVideoParser");
        // A missing rating extra falls back to 0, which shows an empty rating bar.
        showVideo(getIntent().getStringExtra("videoUrl"), getIntent().getStringExtra("videoDescription"), getIntent().getIntExtra("rating", 0));

        recyclerVideos.setLayoutManager(new LinearLayoutManager(this));
        recyclerVideos.setAdapter(new AllShowVideoAdapter(this, featuredVideoParser));
        // Starts the list at the item whose position came in the intent; without that extra it
        // stays at the top.
        recyclerVideos.scrollToPosition(getIntent().getIntExtra("listPosition", 0));
    }

    /**
     * Position is an index into featuredVideoParser.Data, so position 2 plays the third video in
     * the list.
     */
    public void changeVideo(int position) {
        FeaturedVideoDataParser video = featuredVideoParser.Data.get(position);
        showVideo(video.Link, video.Description, video.Rating);
    }

    /**
     * Shared by onCreate and changeVideo; the int rating is set on the bar as its star count.
     */
    private void showVideo(String link, String description, int rating) {
        webVideo.loadUrl(link);
        txtVideoDescription.setText(description);
        ratingVideo.setRating(rating);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's home arrow acts like the back button; other items get the default
        // handling.
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
