/*
 * Fetches the current player's career statistics and writes each value into its own text view. The
 * user id is read from prefManager, which comes from BaseActivity, between connectDB and closeDB
 * calls. It is then appended to a GET request's query string. The AsyncTask's background step
 * leaves the response in the mResponce field instead of returning it, and onPostExecute parses
 * that field with Gson. A Status of "200" fills the fifteen stat views; otherwise the server
 * message or a network-error alert is shown.
 */
package com.lanridor.risingsplayers.activities;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

import com.lanridor.risingsplayers.R;
import com.lanridor.risingsplayers.parsers.PlayerStatsParser;
import com.lanridor.risingsplayers.utils.CommonMethod;
import com.lanridor.risingsplayers.utils.HttpUtility;
import com.lanridor.risingsplayers.utils.MyTextView;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.io.IOException;

public class OverallStatisticActivity extends BaseActivity {

    /**
     * Shown for the whole request and dismissed before parsing. It is not cancelable, so the
     * screen stays blocked until the task finishes.
     */
    private ProgressDialog pDialog;
    private String mResponce;
    /**
     * Read once in onCreate before the task starts, so the request uses the id stored at that
     * moment.
     */
    private String UserId;

    private MyTextView txtTotalMatchPlayed;
    private MyTextView txtTotalInnings;
    private MyTextView txtNotOut;
    private MyTextView txtTotalRuns;
    private MyTextView txtHighestInningScore;
    private MyTextView txtHundred;
    private MyTextView txtFifty;
    private MyTextView txtDucks;
    private MyTextView txtFours;
    private MyTextView txtSix;
    private MyTextView txtBatAvg;
    private MyTextView txtBatStrikeRate;
    private MyTextView txtCatches;
    private MyTextView txtWickets;
    private MyTextView txtEco;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_overall_statistic);

        pDialog = new ProgressDialog(this);
        pDialog.setMessage("Loading...");
        pDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        pDialog.setCancelable(false);

        Toolbar mToolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(mToolbar);
        getSupportActionBar().setTitle("Overall Statistics");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        mToolbar.setTitleTextColor(getResources().getColor(R.color.white));

        getIds();


        // The store must be opened before getString and is closed right after; prefManager itself
        // is set up by BaseActivity.
        prefManager.connectDB();
        UserId = prefManager.getString("UserId");
        prefManager.closeDB();

        // Without a connection no request is made and every stat view keeps its layout default.
        if (CommonMethod.isOnline(OverallStatisticActivity.this)) {
            new GetPlayerStatsAsync().execute();
        } else {
            CommonMethod.showAlert(getString(R.string.networkError_Message), this);
        }

    }

    private void getIds() {
        txtTotalMatchPlayed = (MyTextView) findViewById(R.id.txtTotalMatchPlayed);
        txtTotalInnings = (MyTextView) findViewById(R.id.txtTotalInnings);
        txtNotOut = (MyTextView) findViewById(R.id.txtNotOut);
        txtTotalRuns = (MyTextView) findViewById(R.id.txtTotalRuns);
        txtHighestInningScore = (MyTextView) findViewById(R.id.txtHighestInningScore);
        txtHundred = (MyTextView) findViewById(R.id.txtHundred);
        txtFifty = (MyTextView) findViewById(R.id.txtFifty);
        txtDucks = (MyTextView) findViewById(R.id.txtDucks);
        txtFours = (MyTextView) findViewById(R.id.txtFours);
        txtSix = (MyTextView) findViewById(R.id.txtSix);
        txtBatAvg = (MyTextView) findViewById(R.id.txtBatAvg);
        txtBatStrikeRate = (MyTextView) findViewById(R.id.txtBatStrikeRate);
        txtCatches = (MyTextView) findViewById(R.id.txtCatches);
        txtWickets = (MyTextView) findViewById(R.id.txtWickets);
        txtEco = (MyTextView) findViewById(R.id.txtEco);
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
     * Loads the stats. The request runs in doInBackground, and parsing and binding run in
     * onPostExecute on the UI thread.
     */
    private class GetPlayerStatsAsync extends AsyncTask<String, Void, String> {

        PlayerStatsParser playerStatsParser;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            showProgressDialog();
        }

        @Override
        protected String doInBackground(String... params) {
            // The response stays in mResponce and null is returned. onPostExecute reads the field
            // instead of its result parameter, so the two must stay in step.
            getPlayerStats();
            return null;
        }

        @Override
        protected void onProgressUpdate(Void... values) {
            super.onProgressUpdate(values);
        }

        @Override
        protected void onPostExecute(String result) {
            hideProgressDialog();
            Gson gson = new Gson();
            try {
                // Parses mResponce rather than result. A null or empty field gives a null parser
                // and leads to the network-error alert.
                playerStatsParser = gson.fromJson(mResponce, PlayerStatsParser.class);
            } catch (JsonSyntaxException ex) {
                System.out.println("Exception_news: " + ex.getMessage());
                ex.printStackTrace();
            }
            if (playerStatsParser != null) {

                // Status is compared as text. Any value other than "200" shows the server's
                // Message, trimmed.
                if (playerStatsParser.Status.equals("200")) {
                    // Each Data field goes through String.valueOf, so it shows in its type's
                    // default text form; a null object field would show "null".
                    txtTotalMatchPlayed.setText(String.valueOf(playerStatsParser.Data.MatchesPlayed));
                    txtTotalInnings.setText(String.valueOf(playerStatsParser.Data.BattingInnings));
                    txtNotOut.setText(String.valueOf(playerStatsParser.Data.NotOut));
                    txtTotalRuns.setText(String.valueOf(playerStatsParser.Data.RunScored));
                    txtHighestInningScore.setText(String.valueOf(playerStatsParser.Data.HighestScore));
                    txtHundred.setText(String.valueOf(playerStatsParser.Data.Scored100s));
                    txtFifty.setText(String.valueOf(playerStatsParser.Data.Scored50s));
                    txtDucks.setText(String.valueOf(playerStatsParser.Data.Ducks));
                    txtFours.setText(String.valueOf(playerStatsParser.Data.Fours));
                    txtSix.setText(String.valueOf(playerStatsParser.Data.Sixes));
                    txtBatAvg.setText(String.valueOf(playerStatsParser.Data.BattingAverage));
                    txtBatStrikeRate.setText(String.valueOf(playerStatsParser.Data.BattingStrikeRate));
                    txtCatches.setText(String.valueOf(playerStatsParser.Data.Catches));
                    txtWickets.setText(String.valueOf(playerStatsParser.Data.Wickets));
                    txtEco.setText(String.valueOf(playerStatsParser.Data.BowlingEconomy));

                } else {
                    CommonMethod.showAlert(playerStatsParser.Message.trim(), OverallStatisticActivity.this);
                }
            } else {
                CommonMethod.showAlert(getString(R.string.networkError_Message), OverallStatisticActivity.this);
            }

        }
    }

    /**
     * Runs on the background thread. It sets mResponce to the first response element when there is
     * one and returns it, though the caller ignores the return value.
     */
    private String getPlayerStats() {
        try {
            HttpUtility.sendGetRequest("https://api.example/api/PlayerCareerStats?PlayerId=" + UserId);
            String[] response = HttpUtility.readMultipleLinesRespone();
            if (response.length > 0) {
                mResponce = response[0];
                System.out.println("player_stats_response : " + mResponce);
                return mResponce;
            }
        } catch (IOException ex) {
            ex.printStackTrace();
        }
        HttpUtility.disconnect();
        return mResponce;

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {

            // The toolbar's up arrow behaves like the back button.
            case android.R.id.home:
                onBackPressed();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }


}
