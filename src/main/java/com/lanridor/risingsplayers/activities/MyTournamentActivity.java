/*
 * Shows a Tournament screen whose tabs and pages come from ViewPagerTournamentInfoAdapter.
 * onCreate sets the layout and installs the toolbar with an Up arrow, and init then attaches the
 * adapter to the pager.
 */
package com.lanridor.risingsplayers.activities;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;

import com.lanridor.risingsplayers.R;
import com.lanridor.risingsplayers.adapters.ViewPagerTournamentInfoAdapter;

public class MyTournamentActivity extends BaseActivity {

    private Toolbar mToolbar;
    private TabLayout tabMatchInfo;
    private ViewPager viewPagerMatchInfo;
    private ViewPagerTournamentInfoAdapter viewPagerTournamentInfoAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_tournament);
        mToolbar = (Toolbar)findViewById(R.id.toolbar);
        setSupportActionBar(mToolbar);
        getSupportActionBar().setTitle("Tournament");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        init();
    }

    /**
     * setupWithViewPager must run after setAdapter, because TabLayout builds its tabs from the
     * adapter's pages and titles.
     */
    private void init(){
        tabMatchInfo = (TabLayout)findViewById(R.id.tabMatchInfo);
        viewPagerMatchInfo = (ViewPager)findViewById(R.id.viewPagerMatchInfo);
        viewPagerTournamentInfoAdapter = new ViewPagerTournamentInfoAdapter(getSupportFragmentManager());
        viewPagerMatchInfo.setAdapter(viewPagerTournamentInfoAdapter);
        tabMatchInfo.setupWithViewPager(viewPagerMatchInfo);
    }
}
