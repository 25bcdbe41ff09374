/*
 * Reads PlayerId and a title from the intent and, when online, runs GetPlayerStatsAsync. The
 * dialog shows, PlayerStats requests the stats by id off the UI thread, and onPostExecute parses
 * the JSON reply. A "200" status builds the pager adapter from the parsed stats and the same
 * PlayerId, then links the tab bar to it. Anything else shows an alert and leaves the tabs empty.
 */
package com.lanridor.risingsplayers.activities;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

import com.lanridor.risingsplayers.R;
import com.lanridor.risingsplayers.adapters.ViewPagerPlayerInfoAdapter;
import com.lanridor.risingsplayers.parsers.PlayerStatsParser;
import com.lanridor.risingsplayers.utils.CommonMethod;
import com.lanridor.risingsplayers.utils.HttpUtility;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.io.IOException;

/**
 * One player's screen: loads the player's career stats, then shows them in tabs.
 */
public class PlayerInfoActivity extends AppCompatActivity {

    private Toolbar mToolbar;
    private TabLayout tabPlayerInfo;
    private ViewPager viewPagerPlayerInfo;
    private ProgressDialog pDialog;
    /**
     * Defaults to 0 when the extra is missing. It is sent in the query string and also handed to
     * the pager adapter.
     */
    private int PlayerId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_player_info);
        PlayerId = getIntent().getIntExtra("PlayerId", 0);
        // getIds must run before setSupportActionBar, because it is what finds mToolbar.
        getIds();
        setSupportActionBar(mToolbar);
        getSupportActionBar().setTitle(getIntent().getStringExtra("playerName"));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        mToolbar.setTitleTextColor(getResources().getColor(R.color.white));

        pDialog = new ProgressDialog(this);
        pDialog.setMessage("Loading...");
        pDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        pDialog.setCancelable(false);

        if (CommonMethod.isOnline(this)) {
            new GetPlayerStatsAsync().execute();
        } else {
            CommonMethod.showAlert(getString(R.string.networkError_Message), PlayerInfoActivity.this);
        }
    }

    private void getIds() {
        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        tabPlayerInfo = (TabLayout) findViewById(R.id.tabPlayerInfo);
        // Scrollable mode lets the bar hold more tab labels than fit across the screen.
        tabPlayerInfo.setTabMode(TabLayout.MODE_SCROLLABLE);
        viewPagerPlayerInfo = (ViewPager) findViewById(R.id.viewPagerPlayerInfo);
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

    private void showProgressDialog() {
        pDialog.show();
    }

    private void hideProgressDialog() {
        if (pDialog.isShowing()) {
            pDialog.dismiss();
        }
    }

    private class GetPlayerStatsAsync extends AsyncTask<String, Void, String> {

        /**
         * Null when the reply is null or not valid JSON, which leads to the network error alert.
         */
        PlayerStatsParser playerStatsParser;

        @Override
        protected void onPreExecute() {
            showProgressDialog();
        }

        @Override
        protected String doInBackground(String... strings) {
            return PlayerStats();
        }

        @Override
        protected void onPostExecute(String result) {
            // Hidden before parsing, so the dialog is closed whichever branch follows.
            hideProgressDialog();
            Gson mGson = new Gson();
            try {
                playerStatsParser = mGson.fromJson(result, PlayerStatsParser.class);
            } catch (JsonSyntaxException e) {
                System.out.println("Exception_player_stats: " + e.getMessage());
                e.printStackTrace();
            }
            if (playerStatsParser != null) {
                // Status is compared as the string "200"; any other value shows the server's
                // Message, trimmed.
                if (playerStatsParser.Status.equals("200")) {
                    viewPagerPlayerInfo.setAdapter(new ViewPagerPlayerInfoAdapter(getSupportFragmentManager(),
                            PlayerInfoActivity.this, playerStatsParser, PlayerId));
                    // Tabs take their labels from the adapter, so this comes after setAdapter.
                    tabPlayerInfo.setupWithViewPager(viewPagerPlayerInfo);
                } else {
                    CommonMethod.showAlert(playerStatsParser.Message.trim(), PlayerInfoActivity.this);
                }
            } else {
                CommonMethod.showAlert(getString(R.string.networkError_Message), PlayerInfoActivity.this);
            }
        }
    }

    /**
     * Gets the player's career stats; the first response line, or null when the request failed.
     */
    private String PlayerStats() {
        try {
            // The id is appended to the query string as a number, so a PlayerId of 57 sends
            // PlayerId=57.
            HttpUtility.sendGetRequest("https://rising.example/api/PlayerCareerStats?PlayerId=" + PlayerId);
            String[] response = HttpUtility.readMultipleLinesRespone();
            // An empty array of lines counts as a failure, as does an IOException; both lead to
            // null.
            if (response.length > 0) {
                System.out.println("player_stats_response : " + response[0]);
                return response[0];
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        HttpUtility.disconnect();
        return null;
    }
}
