/*
 * Loads and lists the match schedule of one tournament. onCreate reads the tournament name and id
 * from the Intent, sets up the toolbar and the RecyclerView, and starts GetMatchesScheduleAsync if
 * CommonMethod reports a connection. The task shows a blocking progress dialog and fetches JSON on
 * a background thread through the static HttpUtility into the shared field mResponce. On the UI
 * thread it then parses that JSON with Gson into MatchesScheduleParser and either fills the list
 * with a ScoreCardMatchAdapter or shows an alert. The list is configured before the task starts
 * because onPostExecute sets its adapter.
 */
package com.lanridor.risingsplayers.activities;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.widget.LinearLayout;

import com.lanridor.risingsplayers.R;
import com.lanridor.risingsplayers.adapters.ScoreCardMatchAdapter;
import com.lanridor.risingsplayers.parsers.MatchesScheduleParser;
import com.lanridor.risingsplayers.utils.CommonMethod;
import com.lanridor.risingsplayers.utils.HttpUtility;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.io.IOException;

public class MatchesScheduleActivity extends AppCompatActivity {
    private ProgressDialog pDialog;
    private String TournamentName;
    private Toolbar mToolbar;
    private LinearLayout noMatchesLayout, loadingMatchesLayout;
    private RecyclerView recyclerViewMatches;
    private ScoreCardMatchAdapter adapter;
    private String mResponce;
    private int tournamentId;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_matches);
        // The dialog can't be cancelled, so the user can't close it while the request runs;
        // onPostExecute dismisses it.
        pDialog = new ProgressDialog(this);
        pDialog.setMessage("Loading...");
        pDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        pDialog.setCancelable(false);

        TournamentName = getIntent().getStringExtra("TournamentName");
        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(mToolbar);
        getSupportActionBar().setTitle(TournamentName);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        mToolbar.setTitleTextColor(getResources().getColor(R.color.white));
        // This defaults to 0 when the extra is missing, and the value goes straight into the
        // request query.
        tournamentId = getIntent().getIntExtra("tournamentId",0);

        getIDS();


        recyclerViewMatches.setLayoutManager(new LinearLayoutManager(this,
                LinearLayoutManager.VERTICAL, false));
        recyclerViewMatches.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        // With nested scrolling off, the list does not pass its scroll events to an enclosing
        // scrolling parent.
        recyclerViewMatches.setNestedScrollingEnabled(false);

        // When offline, no request is sent and the screen shows only the network alert over an
        // empty list.
        if (CommonMethod.isOnline(this)) {
            new GetMatchesScheduleAsync().execute();
        } else {
            CommonMethod.showAlert(getString(R.string.networkError_Message), MatchesScheduleActivity.this);
        }

    }

    private void getIDS() {
        recyclerViewMatches = (RecyclerView) findViewById(R.id.recyclerViewMatches);
    }

    private void showProgressDialog() {
        pDialog.show();
    }

    private void hideProgressDialog() {
        if (pDialog.isShowing()) {
            pDialog.dismiss();
        }
        pDialog.dismiss();
    }

    /**
     * This runs on the background thread. It sends a GET with the tournament id, keeps only the
     * first line of the response in mResponce and returns it. On IOException the stack trace is
     * printed and mResponce keeps its earlier value, which is null on the first run.
     */
    private String getMatchesSchedule() {
        System.out.println("tournamentID: " + tournamentId);
        try {
            HttpUtility.sendGetRequest("https://players-api.example/api/TournamentSchedule?TournamentId="+tournamentId);
            String[] data = HttpUtility.readMultipleLinesRespone();
            if (data.length > 0) {
                mResponce = data[0];
                System.out.println("match_schedule_response : " + mResponce);
                return mResponce;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        HttpUtility.disconnect();
        return mResponce;
    }

    private class GetMatchesScheduleAsync extends AsyncTask<String, Void, String> {
        MatchesScheduleParser matchesScheduleParser;

        @Override
        protected String doInBackground(String... arg0) {

            // The return value is dropped; onPostExecute reads mResponce instead, so its result
            // argument is always null.
            getMatchesSchedule();

            return null;
        }

        @Override
        protected void onPostExecute(String result) {
            // The dialog is dismissed before parsing, so it is gone whichever branch follows.
            hideProgressDialog();
            Gson gson = new Gson();
            try {
                // Gson returns null for a null string, and a JsonSyntaxException leaves
                // matchesScheduleParser null. Both cases lead to the generic network alert below.
                matchesScheduleParser = gson.fromJson(mResponce, MatchesScheduleParser.class);
            } catch (JsonSyntaxException ex) {
                System.out.println("Exception_follower_following: " + ex.getMessage());
                ex.printStackTrace();
            }
            if (matchesScheduleParser != null) {
                // StatusId is compared as the string "200". Any other value shows the server's
                // trimmed Message instead of the list.
                if (matchesScheduleParser.StatusId.equals("200")) {
                    ScoreCardMatchAdapter adapter = new ScoreCardMatchAdapter(MatchesScheduleActivity.this, matchesScheduleParser);
                    recyclerViewMatches.setAdapter(adapter);
                } else {
                    CommonMethod.showAlert(matchesScheduleParser.Message.trim(), MatchesScheduleActivity.this);
                }
            } else {
                CommonMethod.showAlert(getString(R.string.networkError_Message), MatchesScheduleActivity.this);
            }
        }

        @Override
        protected void onPreExecute() {
            showProgressDialog();
        }

        @Override
        protected void onProgressUpdate(Void... values) {
        }
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        // The Up arrow enabled in onCreate acts like the system back button.
        if (itemId == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
