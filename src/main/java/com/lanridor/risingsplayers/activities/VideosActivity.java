/*
 * Hosts the two video tabs in a ViewPager whose pages and titles come from ViewPagerVideosAdapter.
 * The TabLayout is bound to the pager, so tapping a tab and swiping stay in step.
 */
package com.lanridor.risingsplayers.activities;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;

import com.lanridor.risingsplayers.R;
import com.lanridor.risingsplayers.adapters.ViewPagerVideosAdapter;

/**
 * The videos screen reached from More: the "All" and "Categories" tabs, as VideosFragment shows them
 * on Home.
 */
public class VideosActivity extends AppCompatActivity {

    private TabLayout tabVideos;
    private ViewPager viewPagerVideos;
    private ViewPagerVideosAdapter viewPagerVideosAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_videos);
        getSupportActionBar().setTitle("Videos");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        tabVideos = (TabLayout) findViewById(R.id.tabVideos);
        viewPagerVideos = (ViewPager) findViewById(R.id.viewPagerVideos);

        // The activity's support FragmentManager owns the page fragments, so they are tied to this
        // activity.
        viewPagerVideosAdapter = new ViewPagerVideosAdapter(getSupportFragmentManager());
        viewPagerVideos.setAdapter(viewPagerVideosAdapter);
        // Creates one tab per adapter page, labelled from getPageTitle, so the tabs read "All" and
        // "Categories".
        tabVideos.setupWithViewPager(viewPagerVideos);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // Up behaves like the back button and returns to the screen below; any other item
                // is left to the superclass.
                onBackPressed();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
