/*
 * Shows two switchable tournament lists, all tournaments and the signed-in user's own, in two
 * RecyclerViews where only one is visible at a time, with the two tab labels restyled to mark the
 * active one. onCreate and each tab tap first check connectivity and then start an AsyncTask. The
 * task's doInBackground runs a GET through HttpUtility and leaves the first response line in the
 * shared mResponce field. Its onPostExecute reads that field on the UI thread, parses it with
 * Gson, and either binds a new adapter or shows the empty label and an alert. userId is read from
 * prefManager once in onCreate and is needed only by the personal list request.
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

public class TournamentListActivity extends BaseActivity implements View.OnClickListener {
    /**
     * One non-cancelable spinner shared by both loaders: shown in onPreExecute and dismissed as
     * the first step of onPostExecute.
     */
    private ProgressDialog pDialog;
    private Toolbar mToolbar;
    private RecyclerView rv_all, rv_my;
    private MyTextView txtAllTournament, txtMyTournamnet;
    /**
     * Replaced with a fresh adapter on every successful load of the all-tournaments list.
     */
    private AllTournamentAdapter tournamentAndMyTournamentAdapter;
    private MyTextView txtNoValue;
    /**
     * mResponce is the only channel from background fetch to UI parse, because both doInBackground
     * methods return null and onPostExecute ignores its result argument.
     */
    private String mResponce,userId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tournament);

        pDialog = new ProgressDialog(this);
        pDialog.setMessage("Loading...");
        pDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        pDialog.setCancelable(false);

        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(mToolbar);
        getSupportActionBar().setTitle("Tournaments");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        mToolbar.setTitleTextColor(getResources().getColor(R.color.white));

        // Reads the stored user id between connectDB and closeDB; GetMyTournament later appends
        // this value to the request.
        prefManager.connectDB();
        userId = prefManager.getString("UserId");
        prefManager.closeDB();

        // getIDS must run before any view field is used below, or those fields are still null.
        getIDS();
        // Initial state matches the "all" tab: its list is shown, the personal list is hidden and
        // the "all" label gets the dark background.
        rv_my.setVisibility(View.GONE);
        rv_all.setVisibility(View.VISIBLE);
        rv_all.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        rv_all.setNestedScrollingEnabled(false);

        txtAllTournament.setBackgroundResource(R.drawable.upcomming_black_rect_bg);
        txtAllTournament.setTextColor(getResources().getColor(R.color.white));
        txtMyTournamnet.setBackgroundResource(R.drawable.complete_white_rect_bg);
        txtMyTournamnet.setTextColor(getResources().getColor(R.color.black));

        // Without a connection no task starts, so the list stays without an adapter and only the
        // alert appears.
        if (CommonMethod.isOnline(TournamentListActivity.this)) {
            new GetAllTournament().execute();
        } else {
            CommonMethod.showAlert((getString(R.string.networkError_Message)), TournamentListActivity.this);
        }
    }

    /**
     * Binds the views and registers this activity as the click listener of both tab labels, which
     * is what routes taps into onClick.
     */
    private void getIDS() {
        txtMyTournamnet = (MyTextView) findViewById(R.id.txtMyTournamnet);
        txtMyTournamnet.setOnClickListener(this);
        rv_all = (RecyclerView) findViewById(R.id.rv_all);
        txtAllTournament = (MyTextView) findViewById(R.id.txtAllTournament);
        txtAllTournament.setOnClickListener(this);
        rv_my = (RecyclerView) findViewById(R.id.rv_my);
        txtNoValue = (MyTextView) findViewById(R.id.txtNoValue);
    }

    @Override
    public void onClick(View v) {
        // Every tap refetches, even on the tab already selected, and sets a new LayoutManager, so
        // the list is rebuilt from the server each time.
        switch (v.getId()) {
            case R.id.txtAllTournament:
                txtAllTournament.setBackgroundResource(R.drawable.upcomming_black_rect_bg);
                txtAllTournament.setTextColor(getResources().getColor(R.color.white));
                txtMyTournamnet.setBackgroundResource(R.drawable.complete_white_rect_bg);
                txtMyTournamnet.setTextColor(getResources().getColor(R.color.black));
                rv_all.setVisibility(View.VISIBLE);
                rv_my.setVisibility(View.GONE);
                rv_all.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
                rv_all.setNestedScrollingEnabled(false);
                if (CommonMethod.isOnline(TournamentListActivity.this)) {
                    new GetAllTournament().execute();
                } else {
                    CommonMethod.showAlert((getString(R.string.networkError_Message)), TournamentListActivity.this);
                }
                break;
            // The personal tab uses the complete_black drawable for its selected state, while the
            // "all" tab uses upcomming_black.
            case R.id.txtMyTournamnet:
                txtMyTournamnet.setBackgroundResource(R.drawable.complete_black_rect_bg);
                txtMyTournamnet.setTextColor(getResources().getColor(R.color.white));
                txtAllTournament.setBackgroundResource(R.drawable.complete_white_rect_bg);
                txtAllTournament.setTextColor(getResources().getColor(R.color.black));
                rv_my.setVisibility(View.VISIBLE);
                rv_all.setVisibility(View.GONE);
                rv_my.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
                rv_my.setNestedScrollingEnabled(false);
                if (CommonMethod.isOnline(TournamentListActivity.this)) {
                    new GetMyTournament().execute();
                } else {
                    CommonMethod.showAlert((getString(R.string.networkError_Message)), TournamentListActivity.this);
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
     * Resets mResponce to null first, so an IOException or an empty response array leaves null,
     * which onPostExecute treats as a network error; only the first response line is kept, so the
     * JSON must arrive on one line.
     */
    private String GetAllTournamentList() {
        mResponce = null;
        try {
            HttpUtility.sendGetRequest("https://tournament-host.example/api/Tournament");
            final String[] response = HttpUtility.readMultipleLinesRespone();
            if (response.length > 0) {
                mResponce = (response[0]);
                System.out.println("all_tournament_response : " + mResponce);
                return mResponce;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        HttpUtility.disconnect();
        return mResponce;
    }

    private String GetMyTournamentList() {
        mResponce = null;
        try {
            // Same endpoint as the full list, narrowed by a UserId query parameter built from the
            // stored userId.
            HttpUtility.sendGetRequest("https://tournament-host.example/api/Tournament" +"?UserId="+userId);
            final String[] response = HttpUtility.readMultipleLinesRespone();
            if (response.length > 0) {
                mResponce = (response[0]);
                System.out.println("my_tournament_response : " + mResponce);
                return mResponce;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        HttpUtility.disconnect();
        return mResponce;
    }


    /**
     * Loads the full list in the background and binds it to rv_all; a new instance is created for
     * every run because an AsyncTask runs only once.
     */
    private class GetAllTournament extends AsyncTask<String, Void, String> {
        AllTournamentParser tournamentAndMyTournamentParser;

        protected void onPreExecute() {
            showProgressDialog();
        }

        /**
         * The return value is ignored; the response travels through mResponce.
         */
        protected String doInBackground(String... args) {
            GetAllTournamentList();
            return null;
        }


        protected void onProgressUpdate(Void... values) {

        }

        @Override
        protected void onPostExecute(String result) {
            hideProgressDialog();
            Gson gson = new Gson();
            try {
                // Gson returns null for a null mResponce, and malformed JSON is caught below, so
                // both cases leave the parser null and reach the network-error alert.
                tournamentAndMyTournamentParser = gson.fromJson(mResponce, AllTournamentParser.class);
            } catch (JsonSyntaxException e) {
                System.out.println("Exception_follower_following: " + e.getMessage());
                e.printStackTrace();
            }

            if (tournamentAndMyTournamentParser != null) {
                // StatusId is compared as the string "200"; any other value hides the list, shows
                // txtNoValue and alerts with the server's trimmed Message.
                if (tournamentAndMyTournamentParser.StatusId.equals("200")) {
                    tournamentAndMyTournamentAdapter = new AllTournamentAdapter(TournamentListActivity.this, tournamentAndMyTournamentParser);
                    rv_all.setAdapter(tournamentAndMyTournamentAdapter);
                    txtNoValue.setVisibility(View.GONE);
                } else {
                    txtNoValue.setVisibility(View.VISIBLE);
                    // The list stays hidden until a tab tap sets it visible again.
                    rv_all.setVisibility(View.GONE);
                    CommonMethod.showAlert(tournamentAndMyTournamentParser.Message.trim(), TournamentListActivity.this);
                }
            } else {
                CommonMethod.showAlert(getString(R.string.networkError_Message), TournamentListActivity.this);
            }
        }

    }

    /**
     * Mirrors GetAllTournament for the personal list: fetch by UserId, parse into
     * MyTournamentParser, bind to rv_my.
     */
    private class GetMyTournament extends AsyncTask<String, Void, String> {
        MyTournamentParser myTournamentParser;

        protected void onPreExecute() {
            showProgressDialog();
        }

        protected String doInBackground(String... args) {
            GetMyTournamentList();
            return null;
        }


        protected void onProgressUpdate(Void... values) {

        }

        @Override
        protected void onPostExecute(String result) {
            hideProgressDialog();
            Gson gson = new Gson();
            try {
                myTournamentParser = gson.fromJson(mResponce, MyTournamentParser.class);
            } catch (JsonSyntaxException e) {
                System.out.println("Exception_follower_following: " + e.getMessage());
                e.printStackTrace();
            }

            if (myTournamentParser != null) {
                // A new MyTournamentAdapter is created on each success; it is not kept in a field.
                if (myTournamentParser.StatusId.equals("200")) {
                    MyTournamentAdapter myTournamentAdapter = new MyTournamentAdapter(TournamentListActivity.this, myTournamentParser);
                    rv_my.setAdapter(myTournamentAdapter);
                    txtNoValue.setVisibility(View.GONE);
                } else {
                    txtNoValue.setVisibility(View.VISIBLE);
                    rv_my.setVisibility(View.GONE);
                    CommonMethod.showAlert(myTournamentParser.Message.trim(), TournamentListActivity.this);
                }
            } else {
                CommonMethod.showAlert(getString(R.string.networkError_Message), TournamentListActivity.this);
            }
        }

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The toolbar's up arrow behaves exactly like the back button.
        if (id == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

}
