/*
 * Fetches an association's teams by the AssociationId extra and fills the list from the reply.
 * onCreate checks connectivity and then starts GetAssociationTeamsAsync. Its dialog shows on the
 * UI thread, AssociationTeams posts the id off that thread, and onPostExecute parses the JSON with
 * Gson and either sets the adapter or shows an alert. The dialog is built in onCreate before the
 * task starts, because both onPreExecute and onPostExecute use it.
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

import com.lanridor.risingsplayers.R;
import com.lanridor.risingsplayers.adapters.AssociationTeamListAdapter;
import com.lanridor.risingsplayers.parsers.AssociationTeamListParser;
import com.lanridor.risingsplayers.utils.CommonMethod;
import com.lanridor.risingsplayers.utils.HttpUtility;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**
 * An association's teams with their ranks; a team opens its player list.
 */
public class AssociationTeamsActivity extends AppCompatActivity {

    private Toolbar mToolbar;
    private RecyclerView recyclerAssociationTeams;
    private ProgressDialog pDialog;
    /**
     * Read once from the intent in onCreate and sent as the only POST parameter.
     */
    private String AssociationId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_association_teams);
        AssociationId = getIntent().getStringExtra("AssociationId");

        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(mToolbar);
        getSupportActionBar().setTitle(getIntent().getStringExtra("AssociationName"));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        mToolbar.setTitleTextColor(getResources().getColor(R.color.white));

        recyclerAssociationTeams = (RecyclerView) findViewById(R.id.recyclerAssociationTeams);
        recyclerAssociationTeams.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));

        pDialog = new ProgressDialog(this);
        pDialog.setMessage("Loading...");
        pDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        // Not cancelable, so the user cannot dismiss the spinner while the request runs;
        // onPostExecute closes it.
        pDialog.setCancelable(false);

        // When offline no task runs, and the list stays empty under the alert.
        if (CommonMethod.isOnline(this)) {
            new GetAssociationTeamsAsync().execute();
        } else {
            CommonMethod.showAlert(getString(R.string.networkError_Message), AssociationTeamsActivity.this);
        }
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

    private class GetAssociationTeamsAsync extends AsyncTask<String, Void, String> {

        /**
         * Stays null when the reply is null or is not valid JSON, and that null leads to the
         * network error alert.
         */
        AssociationTeamListParser associationTeamListParser;

        @Override
        protected void onPreExecute() {
            pDialog.show();
        }

        @Override
        protected String doInBackground(String... strings) {
            return AssociationTeams();
        }

        @Override
        protected void onPostExecute(String result) {
            // Dismissed before parsing, so every outcome below leaves the dialog closed.
            if (pDialog.isShowing()) {
                pDialog.dismiss();
            }
            Gson gson = new Gson();
            try {
                associationTeamListParser = gson.fromJson(result, AssociationTeamListParser.class);
            } catch (JsonSyntaxException e) {
                System.out.println("Exception_association_teams: " + e.getMessage());
                e.printStackTrace();
            }
            if (associationTeamListParser != null) {
                // Only a statuscode of 200 in the JSON body fills the list; any other code shows
                // the server's message, trimmed.
                if (associationTeamListParser.statuscode == 200) {
                    recyclerAssociationTeams.setAdapter(new AssociationTeamListAdapter(
                            AssociationTeamsActivity.this, associationTeamListParser));
                } else {
                    CommonMethod.showAlert(associationTeamListParser.message.trim(), AssociationTeamsActivity.this);
                }
            } else {
                CommonMethod.showAlert(getString(R.string.networkError_Message), AssociationTeamsActivity.this);
            }
        }
    }

    /**
     * Posts AssociationId; the first response line, or null when the request failed.
     */
    private String AssociationTeams() {
        Map<String, String> params = new HashMap<String, String>();
        params.put("AssociationId", AssociationId);
        try {
            // Runs on the background thread from doInBackground; an IOException is printed, and
            // the method falls through to return null.
            HttpUtility.sendPostRequest("https://sports-app.example/api/AssociationTeams", params, this);
            String[] response = HttpUtility.readMultipleLinesRespone();
            // An empty array means no line came back, which the caller treats as a failure because
            // null is returned.
            if (response.length > 0) {
                System.out.println("association_teams_response : " + response[0]);
                return response[0];
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        HttpUtility.disconnect();
        return null;
    }
}
