/*
 * Lists the current live matches fetched from the server in a vertical RecyclerView. onCreate sets
 * up the toolbar and views; when online, GetLiveMatchesListAsync runs GetMatchesList on a
 * background thread, which stores the first reply line in mResponce. onPostExecute parses that
 * text with Gson. It then either binds a LiveMatchesAdapter or shows the no-data text with the
 * server's message.
 */
package com.lanridor.risingsplayers.activities;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;

import com.lanridor.risingsplayers.R;
import com.lanridor.risingsplayers.adapters.LiveMatchesAdapter;
import com.lanridor.risingsplayers.parsers.LiveMatechesPraser;
import com.lanridor.risingsplayers.utils.CommonMethod;
import com.lanridor.risingsplayers.utils.HttpUtility;
import com.lanridor.risingsplayers.utils.MyTextView;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.io.IOException;

public class LiveMatchesListActivity extends AppCompatActivity {

    private RecyclerView recycler_matches;
    private MyTextView txtNoValue;
    private Toolbar mToolbar;
    /**
     * Starts null; GetMatchesList writes it only when the reply has at least one line, and
     * onPostExecute reads it.
     */
    private String mResponce;
    private ProgressDialog pDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_matches_list);

        pDialog = new ProgressDialog(this);
        pDialog.setMessage("Loading...");
        pDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        pDialog.setCancelable(false);
        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(mToolbar);
        getSupportActionBar().setTitle("Live Matches");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        mToolbar.setTitleTextColor(getResources().getColor(R.color.white));
        getIDS();
        // The layout manager is set before any adapter is bound in onPostExecute; a RecyclerView
        // without one lays out no rows.
        recycler_matches.setLayoutManager(new LinearLayoutManager(LiveMatchesListActivity.this, LinearLayoutManager.VERTICAL, false));
        if (CommonMethod.isOnline(LiveMatchesListActivity.this)) {
            new GetLiveMatchesListAsync().execute();
        }else{
            CommonMethod.showAlert(getString(R.string.networkError_Message), LiveMatchesListActivity.this);
        }
    }

    private void getIDS() {
        recycler_matches = (RecyclerView) findViewById(R.id.recycler_matches);
        txtNoValue = (MyTextView)findViewById(R.id.txtNoValue);
    }

    private class GetLiveMatchesListAsync extends AsyncTask<String, Void, String> {

        LiveMatechesPraser liveMatechesPraser;

        @Override
        protected void onPreExecute() {
            showProgressDialog();
        }

        @Override
        protected String doInBackground(String... params) {
            // The return value is dropped; onPostExecute reads mResponce instead.
            GetMatchesList();
            return null;
        }

        @Override
        protected void onProgressUpdate(Void... values) {
        }

        @Override
        protected void onPostExecute(String result) {
            hideProgressDialog();

            Gson gson = new Gson();
            try {
                liveMatechesPraser = gson.fromJson(mResponce, LiveMatechesPraser.class);
            } catch (JsonSyntaxException except) {
                System.out.println("Exception_follower_following: " + except.getMessage());
                except.printStackTrace();
            }

            if (liveMatechesPraser != null) {
                // This reply type uses StatusId rather than the Status field the goal replies use,
                // and only the string "200" counts as success.
                if (liveMatechesPraser.StatusId.equals("200")) {
                    LiveMatchesAdapter liveMatches = new LiveMatchesAdapter(LiveMatchesListActivity.this, liveMatechesPraser);
                    recycler_matches.setAdapter(liveMatches);
                } else {
                    // On any other status the list is hidden and txtNoValue is shown in its place,
                    // besides the alert.
                    txtNoValue.setVisibility(View.VISIBLE);
                    recycler_matches.setVisibility(View.GONE);
                    CommonMethod.showAlert(liveMatechesPraser.Message.trim(), LiveMatchesListActivity.this);
                }
            } else {
                // A null parser means no reply or JSON that Gson couldn't read; in that case the
                // list and no-data text keep their layout defaults.
                CommonMethod.showAlert(getString(R.string.networkError_Message), LiveMatchesListActivity.this);
            }
        }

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
     * Runs off the main thread and keeps only the first element of the reply lines. On an empty
     * reply or an IOException, mResponce keeps its earlier value.
     */
    private String GetMatchesList() {
        try {
            HttpUtility.sendGetRequest("https://players.example/api/LiveMatches");
            String[] response = HttpUtility.readMultipleLinesRespone();
            if (response.length > 0) {
                mResponce = response[0];
                System.out.println("live_matches_response : " + mResponce);
                return mResponce;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        HttpUtility.disconnect();
        return mResponce;
    }

    /**
     * The toolbar's up arrow is handled as a back press.
     */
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
