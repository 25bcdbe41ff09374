/*
 * Shows the signed-in player's profile: it reads the stored user id, fetches that user's details
 * on a plain worker thread and the player's career stats through an AsyncTask, then fills the text
 * views and profile image from the results. When the details come back with status 200 they are
 * also written into prefManager. onResume reads those stored values to fill the views at once
 * before fetching again. Both fetches share one progress dialog, and seven tappable labels each
 * open a related screen.
 */
package com.lanridor.risingsplayers.activities;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;

import com.lanridor.risingsplayers.R;
import com.lanridor.risingsplayers.parsers.LoginUserResponseParser;
import com.lanridor.risingsplayers.parsers.PlayerStatsParser;
import com.lanridor.risingsplayers.utils.CommonMethod;
import com.lanridor.risingsplayers.utils.Constant;
import com.lanridor.risingsplayers.utils.HttpUtility;
import com.lanridor.risingsplayers.utils.MyTextView;
import com.lanridor.risingsplayers.utils.WebUtils;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.squareup.picasso.Picasso;

import java.io.IOException;
import java.text.ParseException;

public class MyProfileActivity extends BaseActivity implements View.OnClickListener {

    /**
     * mResponce holds the latest stats response body. getPlayerStats writes it on a worker
     * thread and onPostExecute reads it on the UI thread.
     */
    private String mResponce, UserId;
    /**
     * The first five views are filled from the login details; txtOverallStat and txtMatchWiseStat
     * are filled from the stats response.
     */
    private MyTextView txtUserName, txtUserLocation,
            txtUserDOB, txtUserEmail,
            txtUserMobile, txtOverallStat, txtMatchWiseStat;


    private ImageView imgProfile;
    /**
     * getIds registers each of these labels with this activity's onClick, which opens a different
     * screen for each one.
     */
    private MyTextView edtrole, edtStats, edtMatchStats, edtupload, edtGoals, edtfollowing,edt_profile;
    private Toolbar mToolbar;

    /**
     * A single non-cancelable spinner is shared by getLogindata and GetPlayerStatsAsync, so
     * whichever request ends first dismisses it for both.
     */
    private ProgressDialog pDialog;

    // LoginResponseParser
    private LoginUserResponseParser loginResponseParser;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_profile);
        // getIds must run before setSupportActionBar, because mToolbar is only assigned inside it.
        getIds();
        setSupportActionBar(mToolbar);
        getSupportActionBar().setTitle("My Profile");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        mToolbar.setTitleTextColor(getResources().getColor(R.color.white));

        // The dialog has to exist before the fetches below call showProgressDialog.
        pDialog = new ProgressDialog(this);
        pDialog.setMessage("Loading...");
        pDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        pDialog.setCancelable(false);

        getIds();

        // Every prefManager read in this class sits between connectDB and closeDB.
        prefManager.connectDB();
        UserId = prefManager.getString("UserId");
        prefManager.closeDB();

        if (CommonMethod.isOnline(this)) {
            // Here We Get Login Data from UserId
            getLogindata(UserId);
        } else {
            CommonMethod.showAlert(getString(R.string.networkError_Message), this);
        }

        // Display Match Wise and Overall Stats
        if (CommonMethod.isOnline(MyProfileActivity.this))
            new GetPlayerStatsAsync().execute();
        else
            CommonMethod.showAlert(getString(R.string.networkError_Message), MyProfileActivity.this);

    }

    /**
     * Must be called after setContentView, since findViewById looks up views in the inflated
     * layout.
     */
    private void getIds() {
        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        txtUserName = (MyTextView) findViewById(R.id.txtUserName);
        txtUserLocation = (MyTextView) findViewById(R.id.txtUserLocation);
        txtUserDOB = (MyTextView) findViewById(R.id.txtUserDOB);
        txtUserEmail = (MyTextView) findViewById(R.id.txtUserEmail);
        txtUserMobile = (MyTextView) findViewById(R.id.txtUserMobile);
        edt_profile= (MyTextView) findViewById(R.id.edt_profile);
        edtrole= (MyTextView) findViewById(R.id.edtrole);
        edtStats= (MyTextView) findViewById(R.id.edtStats);
        edtMatchStats= (MyTextView) findViewById(R.id.edtMatchStats);
        edtupload= (MyTextView) findViewById(R.id.edtupload);
        edtGoals= (MyTextView) findViewById(R.id.edtGoals);
        edtfollowing= (MyTextView) findViewById(R.id.edtfollowing);

        edt_profile.setOnClickListener(this);
        edtrole.setOnClickListener(this);
        edtStats.setOnClickListener(this);
        edtMatchStats.setOnClickListener(this);
        edtupload.setOnClickListener(this);
        edtfollowing.setOnClickListener(this);
        edtGoals.setOnClickListener(this);

        imgProfile = (ImageView) findViewById(R.id.imgProfile);
        txtOverallStat = (MyTextView) findViewById(R.id.txtOverallStat);
        txtMatchWiseStat = (MyTextView) findViewById(R.id.txtMatchWiseStat);

    }

    @Override
    public void onClick(View v) {
        // Each case starts its screen with a plain Intent and passes no extras.
        switch (v.getId()) {
            case R.id.edtrole:
                startActivity(new Intent(MyProfileActivity.this, RoleActivity.class));
                break;

            case R.id.edt_profile:
                startActivity(new Intent(MyProfileActivity.this,EditProfileActivity.class));
                break;

            case R.id.edtStats:

                startActivity(new Intent(MyProfileActivity.this,OverallStatisticActivity.class));
                break;

            case R.id.edtMatchStats:
                startActivity(new Intent(MyProfileActivity.this,MatchwiseStatisticActivity.class));
                break;

            case R.id.edtfollowing:
                startActivity(new Intent(MyProfileActivity.this,FollowersAndFollowingActivity.class));
                break;

            case R.id.edtGoals:
                startActivity(new Intent(MyProfileActivity.this,GoalsAndAchivementActivity.class));
                break;

            case R.id.edtupload:
                startActivity(new Intent(MyProfileActivity.this,GalleryActivity.class));
                break;
        }


    }

    private void showProgressDialog() {
        pDialog.show();
    }

    private void hideProgressDialog() {
        // The isShowing check lets the success path, the error paths and both fetches all call
        // this without dismissing a dialog that is already closed.
        if (pDialog.isShowing())
            pDialog.dismiss();
    }

    /**
     * Runs WebUtils.getLoginDetails and the Gson parse on a new Thread, then posts the view
     * updates through runOnUiThread, because views may only be changed on the UI thread. A null
     * parse result shows the network alert, StatusCode 200 stores and shows the data, and any
     * other code shows the server's Message. Any other exception on the worker hides the dialog
     * and prints the message.
     */
    private void getLogindata(final String UserId) {
        showProgressDialog();

        Thread thread;
        Runnable runnable;

        runnable = new Runnable() {

            @Override
            public void run() {
                try {
                    // Call API Service here
                    String mResponce = WebUtils.getLoginDetails(UserId);
                    Gson mGson = new Gson();
                    try {
                        // If the body is not valid JSON, the exception is logged and
                        // loginResponseParser is cleared, so the network alert shows below.
                        loginResponseParser = mGson.fromJson(mResponce, LoginUserResponseParser.class);

                        hideProgressDialog();
                    } catch (JsonSyntaxException e) {
                        loginResponseParser = null;
                        e.printStackTrace();
                    }

                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (loginResponseParser == null) {
                                hideProgressDialog();
                                CommonMethod.showAlert(getString(R.string.networkError_Message), MyProfileActivity.this);
                            } else if (loginResponseParser.StatusCode == 200) {
                                // The values are stored so that onResume, and any screen reading
                                // the same keys, can show them without a request; the two ids are
                                // stored as strings and the three location ids as ints.
                                prefManager.connectDB();

                                prefManager.setBoolean("isLogin", true);
                                prefManager.setString("UserRoleId", String.valueOf(loginResponseParser.Data.UserRoleId));
                                prefManager.setString("UserId", String.valueOf(loginResponseParser.Data.UserId));
                                prefManager.setString("FullName", loginResponseParser.Data.FullName);
                                prefManager.setString("Mobile", loginResponseParser.Data.Mobile);
                                prefManager.setString("Email", loginResponseParser.Data.Email);
                                prefManager.setInt("Country", loginResponseParser.Data.Country);
                                prefManager.setString("CountryName", loginResponseParser.Data.CountryName);
                                prefManager.setInt("StateId", loginResponseParser.Data.StateId);
                                prefManager.setString("StateName", loginResponseParser.Data.StateName);
                                prefManager.setInt("CityId", loginResponseParser.Data.CityId);
                                prefManager.setString("CityName", loginResponseParser.Data.CityName);
                                prefManager.setString("DateOfBirth", loginResponseParser.Data.DateOfBirth);
                                prefManager.setString("Age", loginResponseParser.Data.Age);
                                prefManager.setString("profilePic",loginResponseParser.Data.Url);
                                prefManager.closeDB();

                                // Empty parts are left out and the country is always shown. For
                                // example, CityName "Leeds" with an empty StateName and
                                // CountryName "England" gives "Leeds, England", while all three
                                // filled gives "City, State, Country".
                                if (loginResponseParser.Data.CityName.equals("") && loginResponseParser.Data.StateName.equals("")) {
                                    txtUserLocation
                                            .setText(loginResponseParser.Data.CountryName);
                                } else if (loginResponseParser.Data.StateName.equals("")) {
                                    txtUserLocation.setText(loginResponseParser.Data.CityName + ", "
                                            + loginResponseParser.Data.CountryName);
                                } else if (loginResponseParser.Data.CityName.equals("")) {
                                    txtUserLocation
                                            .setText(loginResponseParser.Data.StateName + ", "
                                                    + loginResponseParser.Data.CountryName);
                                } else {
                                    txtUserLocation
                                            .setText(loginResponseParser.Data.CityName + ", "
                                                    + loginResponseParser.Data.StateName + ", "
                                                    + loginResponseParser.Data.CountryName);
                                }
                                // "NA" is shown as it is; any other value is reformatted by
                                // Constant.getDateFormat.
                                if (loginResponseParser.Data.DateOfBirth.equals("NA"))
                                    txtUserDOB.setText("NA");
                                else
                                {
                                    // On a ParseException the stack trace is printed and the date
                                    // view keeps whatever text it had before.
                                    try {
                                        txtUserDOB
                                                .setText(Constant.getDateFormat(loginResponseParser.Data.DateOfBirth));
                                    } catch (ParseException e) {
                                        e.printStackTrace();
                                    }
                                }

                                txtUserEmail.setText(loginResponseParser.Data.Email);
                                txtUserName.setText(loginResponseParser.Data.FullName);
                                txtUserMobile.setText(loginResponseParser.Data.Mobile);


                                System.out.println("url_image: " + loginResponseParser.Data.Url);
                                // Picasso loads the image off the UI thread and shows the launcher
                                // icon until it arrives; noFade makes the image appear without the
                                // fade-in animation.
                                Picasso
                                        .with(MyProfileActivity.this)
                                        .load(loginResponseParser.Data.Url)
                                        .placeholder(R.mipmap.ic_launcher)
                                        .noFade().into(imgProfile);

                            } else {
                                CommonMethod.showAlert(loginResponseParser.Message,
                                        MyProfileActivity.this);
                            }
                        }
                    });

                } catch (Exception e) {
                    hideProgressDialog();
                    System.out.println("LoginResponseParser : " + e.getMessage());
                }
            }
        };
        thread = new Thread(runnable);
        thread.start();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // Respond to the action bar's Up/Home button
            case android.R.id.home:
                // The Up arrow behaves exactly like the back button.
                onBackPressed();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResume() {
        // Stored values are shown first, then refreshed from the server. Here all three location
        // parts are always joined with ", ", even when some are empty, unlike the login path.
        // Android calls onResume right after onCreate, so on first start getLogindata is started
        // from both methods.
        super.onResume();
        prefManager.connectDB();
        txtUserName.setText(prefManager.getString("FullName"));
        txtUserLocation.setText(prefManager.getString("CityName") + ", "
                + prefManager.getString("StateName") + ", "
                + prefManager.getString("CountryName"));
        // If the stored date can't be parsed, the stack trace is printed and the date view keeps
        // its earlier text.
        try {
            txtUserDOB
                    .setText(Constant.getDateFormat(prefManager
                            .getString("DateOfBirth")));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        txtUserEmail.setText(prefManager.getString("Email"));
        txtUserMobile.setText(prefManager.getString("Mobile"));
        prefManager.closeDB();
        if (CommonMethod.isOnline(MyProfileActivity.this)) {
            // The database is reopened only to read UserId; the worker thread first uses
            // prefManager inside its UI-thread runnable.
            prefManager.connectDB();
            getLogindata(prefManager.getString("UserId"));
            prefManager.closeDB();
        } else {
            CommonMethod.showAlert(
                    getString(R.string.networkError_Message),
                    MyProfileActivity.this);
        }
    }

    /**
     * doInBackground calls getPlayerStats, which leaves the body in the mResponce field;
     * onPostExecute then parses that field on the UI thread. The String return value is not used.
     */
    private class GetPlayerStatsAsync extends AsyncTask<String, Void, String> {

        PlayerStatsParser playerStatsParser;

        /**
         * Before starting background thread Show Progress Bar Dialog
         */
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            showProgressDialog();
        }

        /**
         * Downloading Data
         */
        @Override
        protected String doInBackground(String... strings) {

            getPlayerStats();
            return null;
        }

        @Override
        protected void onProgressUpdate(Void... values) {
            super.onProgressUpdate(values);
        }

        /**
         * After completing background task Dismiss the progress dialog
         * **/
        @Override
        protected void onPostExecute(String result) {
            hideProgressDialog();
            Gson mGson = new Gson();
            try {
                // Gson returns null for a null body, so a request that stored nothing leads to the
                // network alert below. A JsonSyntaxException likewise leaves the parser null.
                playerStatsParser = mGson.fromJson(mResponce, PlayerStatsParser.class);
            } catch (JsonSyntaxException e) {
                System.out.println("Exception_news: " + e.getMessage());
                e.printStackTrace();
            }
            // Validation
            if (playerStatsParser != null) {
                // Status is compared as the text "200", whereas the login parser checks StatusCode
                // as a number.
                if (playerStatsParser.Status.equals("200")) {
                    // Both views show the batting innings count, e.g. "Innings Batted 12".
                    txtOverallStat.setText("Innings Batted " + playerStatsParser.Data.BattingInnings);
                    txtMatchWiseStat.setText("Innings Batted " + playerStatsParser.Data.BattingInnings);
                } else {
                    CommonMethod.showAlert(playerStatsParser.Message.trim(), MyProfileActivity.this);
                }
            } else {
                CommonMethod.showAlert(getString(R.string.networkError_Message), MyProfileActivity.this);
            }
        }
    }

    /**
     * Sends a GET request with UserId as the PlayerId query value, reads the response lines and
     * keeps only the first one. If an IOException occurs or no line is read, the field keeps its
     * earlier value, and that value is returned.
     */
    private String getPlayerStats() {
        try {
            HttpUtility.sendGetRequest("https://rising.example/api/PlayerCareerStats?PlayerId=" + UserId);

            String[] response = HttpUtility.readMultipleLinesRespone();
            // Only the first line of the response is used
            if (response.length > 0) {
                mResponce = response[0];

                System.out.println("player_stats_response : " + mResponce);
                return mResponce;
            }
        }catch (IOException e) {
            e.printStackTrace();
        }
        HttpUtility.disconnect();
        return mResponce;
    }

}
