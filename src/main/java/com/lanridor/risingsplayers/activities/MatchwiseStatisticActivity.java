/*
 * Fetches and lists per-match statistics for the player whose id is stored under UserId in
 * prefManager, which comes from BaseActivity. onCreate reads that id, sets up the toolbar and,
 * when online, starts GetMatchStatsAsync. The task follows the same path as the schedule screen: a
 * blocking progress dialog, then a background GET through the static HttpUtility into the shared
 * mResponce field. Gson then parses it on the UI thread into MatchWiseStatsParser, which either
 * becomes a MatchwiseStatAdapter on rvMatchList or produces an alert.
 */
package com.lanridor.risingsplayers.activities;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

import com.lanridor.risingsplayers.R;
import com.lanridor.risingsplayers.adapters.MatchwiseStatAdapter;
import com.lanridor.risingsplayers.parsers.MatchWiseStatsParser;
import com.lanridor.risingsplayers.utils.CommonMethod;
import com.lanridor.risingsplayers.utils.HttpUtility;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.io.IOException;

public class MatchwiseStatisticActivity extends BaseActivity {
    private RecyclerView rvMatchList;
    private MatchwiseStatAdapter adapter;
    private ProgressDialog pDialog;
    private String mResponce;
    private String UserId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_matchwise_statistic);
        pDialog = new ProgressDialog(this);
        pDialog.setMessage("Loading...");
        pDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        pDialog.setCancelable(false);
        // connectDB comes before getString and closeDB follows right after, so the store is open
        // only for this one read.
        prefManager.connectDB();
        UserId = prefManager.getString("UserId");
        prefManager.closeDB();

        // rvMatchList is looked up before the task starts, so it is set when onPostExecute
        // attaches the adapter.
        getIDS();
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("Matchwise Statistics");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setTitleTextColor(getResources().getColor(R.color.white));


        if (CommonMethod.isOnline(this)) {
            new GetMatchStatsAsync().execute();
        } else {
            CommonMethod.showAlert(getString(R.string.networkError_Message), MatchwiseStatisticActivity.this);
        }

        // The list is set up after execute(), which still works: onPostExecute runs on this same
        // UI thread and can't run until onCreate returns. setHasFixedSize tells RecyclerView that
        // adapter changes don't change its own size.
        rvMatchList.setHasFixedSize(true);
        // A LinearLayoutManager built with only a context lays items out vertically.
        LinearLayoutManager manager = new LinearLayoutManager(getApplication());
        rvMatchList.setLayoutManager(manager);
    }

    private void getIDS() {
        rvMatchList = (RecyclerView) findViewById(R.id.rvMatchList);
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
     * This runs on the background thread. It sends a GET with UserId as the player id and stores
     * only the first line of the response in mResponce. If an IOException occurs, mResponce keeps
     * its earlier value, null on the first run, and the parse step then shows the network alert.
     */
    private String getMatchStats() {
        try {
            HttpUtility.sendGetRequest("https://players-api.example/api/PlayerMatchStats?PlayerId=" + UserId);
            String[] data = HttpUtility.readMultipleLinesRespone();
            if (data.length > 0) {
                mResponce = data[0];
                System.out.println("match_player_stats_response : " + mResponce);
                return mResponce;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        HttpUtility.disconnect();
        return mResponce;
    }

    private class GetMatchStatsAsync extends AsyncTask<String, Void, String> {
        MatchWiseStatsParser matchWiseStatsParser;

        @Override
        protected String doInBackground(String... arg0) {

            // The return value is ignored; onPostExecute reads the result from the mResponce
            // field.
            getMatchStats();

            return null;
        }

        @Override
        protected void onPostExecute(String result) {
            hideProgressDialog();
            Gson gson = new Gson();
            try {
                // A null response or malformed JSON leaves matchWiseStatsParser null, which leads
                // to the generic network alert.
                matchWiseStatsParser = gson.fromJson(mResponce, MatchWiseStatsParser.class);
            } catch (JsonSyntaxException ex) {
                System.out.println("Exception: " + ex.getMessage());
                ex.printStackTrace();
            }
            if (matchWiseStatsParser != null) {
                // This parser names its field Status, not StatusId, and it must equal the string
                // "200" for the list to be shown.
                if (matchWiseStatsParser.Status.equals("200")){
                    adapter = new MatchwiseStatAdapter(MatchwiseStatisticActivity.this, matchWiseStatsParser);
                    rvMatchList.setAdapter(adapter);
                }else {
                    CommonMethod.showAlert(matchWiseStatsParser.Message.trim(), MatchwiseStatisticActivity.this);
                }

            } else {
                CommonMethod.showAlert(getString(R.string.networkError_Message), MatchwiseStatisticActivity.this);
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
        switch (item.getItemId()) {
            // Respond to the action bar's Up/Home button
            case android.R.id.home:
                onBackPressed();
                return true;
        }
        return super.onOptionsItemSelected(item);

    }
}
