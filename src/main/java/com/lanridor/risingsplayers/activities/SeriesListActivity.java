/*
 * Shows two lists of series or tournaments fetched from a web API, all of them and the signed-in
 * user's own, in two RecyclerViews switched by two tab-like text views. onCreate reads the user id
 * from preferences, binds the views, shows the all-list and starts GetAllSeries. A tab click
 * restyles both tabs, swaps which list is visible and starts the matching task. Each task shows
 * the progress dialog, fetches on a background thread into the shared mResponce field, then on the
 * UI thread parses it with Gson and either sets an adapter or shows the empty-state text with the
 * server message.
 */
package com.lanridor.risingsplayers.activities;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;

import com.lanridor.risingsplayers.R;
import com.lanridor.risingsplayers.adapters.AllTournamentAdapter;
import com.lanridor.risingsplayers.adapters.MyTournamentAdapter;
import com.lanridor.risingsplayers.parsers.AllTournamentParser;
import com.lanridor.risingsplayers.parsers.MyTournamentParser;
import com.lanridor.risingsplayers.utils.CommonMethod;
import com.lanridor.risingsplayers.utils.HttpUtility;
import com.lanridor.risingsplayers.utils.MyTextView;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.io.IOException;

public class SeriesListActivity extends BaseActivity implements View.OnClickListener {

    /**
     * rv_my shows the user's own entries and rv_all shows every entry; onCreate and onClick keep
     * exactly one of them visible.
     */
    private RecyclerView rv_my, rv_all;
    private AllTournamentAdapter tournamentAndMyTournamentAdapter;
    private MyTextView txtMyTournamnet, txtAllTournament,txtNoValueSeries;
    private Toolbar mToolbar;
    /**
     * The fetch methods write mResponce on the background thread and both tasks' onPostExecute
     * read it, so the two task types share one response slot instead of passing data through the
     * AsyncTask result.
     */
    private String userId, mResponce;
    private ProgressDialog pDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tournament);
        pDialog = new ProgressDialog(this);
        pDialog.setMessage("Loading...");
        pDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        // The dialog can't be dismissed by the user, so it stays up until onPostExecute hides it.
        pDialog.setCancelable(false);


        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(mToolbar);
        getSupportActionBar().setTitle("Series");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        mToolbar.setTitleTextColor(getResources().getColor(R.color.white));

        // The database is opened only for this read; userId is later sent as the UserId query
        // parameter of the my-series request.
        prefManager.connectDB();
        userId = prefManager.getString("UserId");
        prefManager.closeDB();


        // The extra defaults to false, and in that case the tab labels keep the text set in the
        // layout.
        boolean isSeries = getIntent().getBooleanExtra("isSeries", false);
        // getIDS must run before the label check below, because it assigns the text views that
        // check uses.
        getIDS();

        if (isSeries == true) {
            txtAllTournament.setText("All Series");
            txtMyTournamnet.setText("My Series");
        }

        //All Tournament Set adapter..

        rv_my.setVisibility(View.GONE);
        // This initial setup repeats the All-tab branch of onClick: the all-list is visible, the
        // All tab is dark with white text and the My tab is light with black text.
        rv_all.setVisibility(View.VISIBLE);
        rv_all.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        txtAllTournament.setBackgroundResource(R.drawable.upcomming_black_rect_bg);
        txtAllTournament.setTextColor(getResources().getColor(R.color.white));
        txtMyTournamnet.setBackgroundResource(R.drawable.complete_white_rect_bg);
        txtMyTournamnet.setTextColor(getResources().getColor(R.color.black));

        // When offline no task starts, so the list stays empty and only the alert is shown.
        if (CommonMethod.isOnline(this)) {
            new GetAllSeries().execute();
        } else {
            CommonMethod.showAlert(getString(R.string.networkError_Message), SeriesListActivity.this);
        }

    }

    private void getIDS() {
        txtMyTournamnet = (MyTextView) findViewById(R.id.txtMyTournamnet);
        txtMyTournamnet.setOnClickListener(this);
        rv_all = (RecyclerView) findViewById(R.id.rv_all);

        txtAllTournament = (MyTextView) findViewById(R.id.txtAllTournament);
        txtAllTournament.setOnClickListener(this);

        rv_my = (RecyclerView) findViewById(R.id.rv_my);
        txtNoValueSeries = (MyTextView) findViewById(R.id.txtNoValueSeries);

    }

    @Override
    public void onClick(View v) {
        // Nothing is cached, so each tab click refetches its list whenever the device is online,
        // and each click also installs a new layout manager.
        switch (v.getId()) {
            case R.id.txtMyTournamnet:
                txtMyTournamnet.setBackgroundResource(R.drawable.complete_black_rect_bg);
                txtMyTournamnet.setTextColor(getResources().getColor(R.color.white));
                txtAllTournament.setBackgroundResource(R.drawable.complete_white_rect_bg);
                txtAllTournament.setTextColor(getResources().getColor(R.color.black));

                rv_my.setVisibility(View.VISIBLE);
                rv_all.setVisibility(View.GONE);
                rv_my.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
                if (CommonMethod.isOnline(this)) {
                    new GetMySeries().execute();
                } else {
                    CommonMethod.showAlert(getString(R.string.networkError_Message), SeriesListActivity.this);
                }
                break;

            case R.id.txtAllTournament:
                txtAllTournament.setBackgroundResource(R.drawable.upcomming_black_rect_bg);
                txtAllTournament.setTextColor(getResources().getColor(R.color.white));
                txtMyTournamnet.setBackgroundResource(R.drawable.complete_white_rect_bg);
                txtMyTournamnet.setTextColor(getResources().getColor(R.color.black));

                rv_all.setVisibility(View.VISIBLE);
                rv_my.setVisibility(View.GONE);
                rv_all.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
                if (CommonMethod.isOnline(this)) {
                    new GetAllSeries().execute();
                } else {
                    CommonMethod.showAlert(getString(R.string.networkError_Message), SeriesListActivity.this);
                }
                break;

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
     * Loads the user's own series. doInBackground always returns null, and the response reaches
     * onPostExecute only through mResponce.
     */
    private class GetMySeries extends AsyncTask<String, Void, String> {
        MyTournamentParser myTournamentParser;

        @Override
        protected void onPreExecute() {
            showProgressDialog();
        }

        @Override
        protected String doInBackground(String... params) {
            // Runs off the UI thread; its String return value is discarded.
            GetMySeriesList();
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
                // Gson returns null for null input, so a failed or empty request leaves the parser
                // null and leads to the network alert. Malformed JSON is caught here and has the
                // same result.
                myTournamentParser = gson.fromJson(mResponce, MyTournamentParser.class);
            } catch (JsonSyntaxException e) {
                System.out.println("Exception_follower_following: " + e.getMessage());
                e.printStackTrace();
            }

            if (myTournamentParser != null) {

                // The status is compared as the string "200". Any other value shows the
                // empty-state text, hides this list and shows the server's trimmed Message.
                if (myTournamentParser.StatusId.equals("200")) {
                    MyTournamentAdapter myTournamentAdapter = new MyTournamentAdapter(SeriesListActivity.this, myTournamentParser);
                    rv_my.setAdapter(myTournamentAdapter);
                    txtNoValueSeries.setVisibility(View.GONE);
                } else {
                    txtNoValueSeries.setVisibility(View.VISIBLE);
                    rv_my.setVisibility(View.GONE);
                    CommonMethod.showAlert(myTournamentParser.Message.trim(), SeriesListActivity.this);
                }

            } else {
                CommonMethod.showAlert(getString(R.string.networkError_Message), SeriesListActivity.this);
            }

        }
    }

    /**
     * Same flow as GetMySeries, but for the full list, parsed with AllTournamentParser; the
     * adapter is also kept in a field.
     */
    private class GetAllSeries extends AsyncTask<String, Void, String> {
        AllTournamentParser tournamentAndMyTournamentParser;

        @Override
        protected void onPreExecute() {
            showProgressDialog();
        }

        @Override
        protected String doInBackground(String... params) {
            GetAllSeriesList();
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
                tournamentAndMyTournamentParser = gson.fromJson(mResponce, AllTournamentParser.class);
            } catch (JsonSyntaxException e) {
                System.out.println("Exception_follower_following: " + e.getMessage());
                e.printStackTrace();
            }

            if (tournamentAndMyTournamentParser != null) {

                if (tournamentAndMyTournamentParser.StatusId.equals("200")) {
                    tournamentAndMyTournamentAdapter = new AllTournamentAdapter(SeriesListActivity.this, tournamentAndMyTournamentParser);
                    rv_all.setAdapter(tournamentAndMyTournamentAdapter);
                    txtNoValueSeries.setVisibility(View.GONE);
                }
                else {
                    txtNoValueSeries.setVisibility(View.VISIBLE);
                    rv_all.setVisibility(View.GONE);
                    CommonMethod.showAlert(tournamentAndMyTournamentParser.Message.trim(), SeriesListActivity.this);
                }
            } else {
                CommonMethod.showAlert(getString(R.string.networkError_Message), SeriesListActivity.this);
            }

        }
    }

    /**
     * Sends a GET to the series endpoint and keeps only the first line of the response body. It
     * returns that line and also stores it in mResponce for onPostExecute.
     */
    private String GetAllSeriesList() {
        // The field is reset first, so a failed or empty request leaves null instead of the
        // previous tab's response.
        mResponce = null;
        try {
            HttpUtility.sendGetRequest("https://api.sportsapp.example/api/Series");
            String[] response = HttpUtility.readMultipleLinesRespone();
            if (response.length > 0) {
                mResponce = response[0];
                System.out.println("all_series_response : " + mResponce);
                return mResponce;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        HttpUtility.disconnect();

        return mResponce;
    }

    private String GetMySeriesList() {
        mResponce = null;
        try {
            // Same as GetAllSeriesList, with the userId read in onCreate appended as the UserId
            // parameter to narrow the result to that user.
            HttpUtility.sendGetRequest("https://api.sportsapp.example/api/Series?UserId=" + userId);
            String[] response = HttpUtility.readMultipleLinesRespone();
            if (response.length > 0) {
                mResponce = response[0];
                System.out.println("my_series_response : " + mResponce);
                return mResponce;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        HttpUtility.disconnect();
        return mResponce;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The toolbar's up arrow acts like the back button.
            case android.R.id.home:
                onBackPressed();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
