/*
 * Shows the signed-in player's goals in a list and lets the player add a new one through a dialog.
 * On creation the player id is read from prefManager. GetUserGoalAsync then fetches the list over
 * HTTP in the background and binds a GoalAdapter on the UI thread. The add button opens a dialog
 * whose Save starts AddGoalAsync; that task posts the goal and, on a "200" status, runs
 * GetUserGoalAsync again to refresh the list. Both tasks pass the raw reply through the shared
 * mResponce field rather than through their return values, and both use one progress dialog.
 */
package com.lanridor.risingsplayers.activities;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.lanridor.risingsplayers.R;
import com.lanridor.risingsplayers.adapters.GoalAdapter;
import com.lanridor.risingsplayers.parsers.AddGoalParser;
import com.lanridor.risingsplayers.parsers.GoalListParser;
import com.lanridor.risingsplayers.utils.CommonMethod;
import com.lanridor.risingsplayers.utils.HttpUtility;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.io.IOException;
import java.util.HashMap;

public class GoalsAndAchivementActivity extends BaseActivity implements View.OnClickListener {

    private FloatingActionButton fab_goal;
    private RecyclerView rl_goals;
    /**
     * Raw JSON text of the latest reply. It is written by getGoalList or addGoal on a background
     * thread and read by the matching onPostExecute. Both doInBackground methods return null, so
     * this field is the only path the reply takes to the UI thread.
     */
    private String mResponce;
    private ProgressDialog pDialog;
    /**
     * Player id read once in onCreate and used in both the GET query and the POST body, so it must
     * be loaded before any task starts.
     */
    private String UserId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goals_and_achivement);
        // Built once here and shared by both tasks; it is not cancelable, so back can't dismiss it
        // while a request runs.
        pDialog = new ProgressDialog(this);
        pDialog.setMessage("Loading...");
        pDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        pDialog.setCancelable(false);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("Goals & Achievements");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // Open, read UserId, then close: the id is cached in the field, so the tasks never touch
        // prefManager.
        prefManager.connectDB();
        UserId = prefManager.getString("UserId");
        /**
         * Finally closing database connection
         * */
        prefManager.closeDB();

        // Views must be bound before the task starts, since its onPostExecute sets the adapter on
        // rl_goals.
        getIDS();
        // When offline, no request is made and the list stays empty, with only an alert shown.
        if (CommonMethod.isOnline(this)) {
            new GetUserGoalAsync().execute();
        } else {
            CommonMethod.showAlert(getString(R.string.networkError_Message), this);
        }
    }

    private void getIDS() {
        fab_goal = (FloatingActionButton) findViewById(R.id.fab_goal);
        rl_goals = (RecyclerView) findViewById(R.id.rl_goals);
        rl_goals.setLayoutManager(new LinearLayoutManager(this));
        fab_goal.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.fab_goal:
                openDialogToAddGoal();
                break;
            default:
                break;
        }
    }

    /**
     * Runs on the background thread. It clears mResponce, sends a GET with the player id as a
     * query parameter, and keeps only the first element of the reply lines. If the reply has no
     * lines or an IOException is thrown, mResponce stays null, and onPostExecute reports that as a
     * network error.
     */
    private String getGoalList() {
        mResponce = null;
        try {
            HttpUtility.sendGetRequest("https://players.example/api/PlayerGoal?PlayerId=" + UserId);
            String[] response = HttpUtility.readMultipleLinesRespone();
            if (response.length > 0) {
                mResponce = response[0];
                System.out.println("get_goal_response : " + mResponce);
                return mResponce;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        HttpUtility.disconnect();
        return mResponce;
    }

    private class GetUserGoalAsync extends AsyncTask<String, Void, String> {
        GoalListParser goalListParser;

        @Override
        protected void onPreExecute() {
            showProgressDialog();
        }

        @Override
        protected String doInBackground(String... params) {
            // The return value is dropped; onPostExecute reads mResponce instead.
            getGoalList();
            return null;
        }

        @Override
        protected void onPostExecute(String s) {
            hideProgressDialog();
            Gson gson = new Gson();
            // Gson returns null for a null input, so a failed request ends in the generic network
            // alert, the same as malformed JSON that leaves goalListParser unset.
            try {
                goalListParser = gson.fromJson(mResponce, GoalListParser.class);
            } catch (JsonSyntaxException except) {
                System.out.println("Exception_news: " + except.getMessage());
                except.printStackTrace();
            }
            if (goalListParser != null) {
                // Status is compared as the string "200". Any other value shows the server's
                // Message, trimmed, and leaves the list as it was.
                if (goalListParser.Status.equals("200")) {
                    GoalAdapter adapter = new GoalAdapter(GoalsAndAchivementActivity.this, goalListParser);
                    rl_goals.setAdapter(adapter);
                } else {
                    CommonMethod.showAlert(goalListParser.Message.trim(), GoalsAndAchivementActivity.this);
                }
            } else {
                CommonMethod.showAlert(getString(R.string.networkError_Message), GoalsAndAchivementActivity.this);
            }
        }

        @Override
        protected void onProgressUpdate(Void... values) {

        }
    }

    /**
     * Routes the toolbar's up arrow through onBackPressed.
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

    /**
     * Builds a new untitled dialog on each call from dialog_add_goal, with a transparent
     * background, a 0.75 dim behind it, and resize-on-keyboard so the edit field stays visible.
     * Touches outside don't close it; only the cancel icon or a save that starts a request do.
     */
    private void openDialogToAddGoal() {
        final Dialog dialog = new Dialog(this);
        LayoutInflater mInflater = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setGravity(Gravity.BOTTOM);

        View eachDialogView = mInflater.inflate(R.layout.dialog_add_goal, null, false);
        dialog.setCanceledOnTouchOutside(false);

        dialog.getWindow().getAttributes().dimAmount = 0.75f;

        dialog.setContentView(eachDialogView);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        TextView tvsave = (TextView) dialog.findViewById(R.id.tvSave);
        ImageView cancelImage = (ImageView) dialog.findViewById(R.id.ivCancel);
        final EditText edtGoal = (EditText) dialog.findViewById(R.id.edtGoal);

        tvsave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only an exactly empty field is rejected; text made only of spaces is sent as
                // typed.
                if (edtGoal.getText().toString().equals("")) {
                    Toast.makeText(GoalsAndAchivementActivity.this, "Please enter Goal", Toast.LENGTH_SHORT).show();
                } else {
                    if (CommonMethod.isOnline(GoalsAndAchivementActivity.this)) {
                        // The text is copied into the task before the dialog closes. When offline,
                        // the dialog stays open, so the typed goal is kept.
                        new AddGoalAsync(edtGoal.getText().toString()).execute();
                        dialog.dismiss();
                    } else {
                        CommonMethod.showAlert(getString(R.string.networkError_Message), GoalsAndAchivementActivity.this);
                    }
                }
            }
        });

        cancelImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();

    }

    /**
     * Posts one goal captured at construction. An AsyncTask can run only once, so each save
     * creates a new instance.
     */
    private class AddGoalAsync extends AsyncTask<String, Void, String> {
        AddGoalParser addGoalParser;
        private String goal;

        public AddGoalAsync(String goal) {
            this.goal = goal;
        }

        @Override
        protected void onPreExecute() {
            showProgressDialog();
        }

        @Override
        protected String doInBackground(String... params) {
            addGoal(goal);
            return null;
        }

        @Override
        protected void onPostExecute(String s) {
            hideProgressDialog();
            Gson gson = new Gson();
            try {
                // Reads the reply that addGoal left in mResponce; as in the list task, no reply or
                // bad JSON leaves addGoalParser null.
                addGoalParser = gson.fromJson(mResponce, AddGoalParser.class);
            } catch (JsonSyntaxException except) {
                System.out.println("Exception_news: " + except.getMessage());
                except.printStackTrace();
            }
            if (addGoalParser != null) {
                if (addGoalParser.Status.equals("200")) {
                    Toast.makeText(GoalsAndAchivementActivity.this, "Goal Added Successfully", Toast.LENGTH_SHORT).show();
                    // On success the whole list is fetched again from the server instead of
                    // inserting the new goal locally, so the list shown matches the server.
                    new GetUserGoalAsync().execute();
                } else {
                    CommonMethod.showAlert(addGoalParser.Message.trim(), GoalsAndAchivementActivity.this);
                }
            } else {
                CommonMethod.showAlert(getString(R.string.networkError_Message), GoalsAndAchivementActivity.this);
            }
        }

        @Override
        protected void onProgressUpdate(Void... values) {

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
     * Background POST that builds the form fields: GoalId and IsDelete are always sent as "0",
     * PlayerId comes from UserId, and Goal is the text as typed. Like getGoalList, it resets
     * mResponce first and stores the first reply line, leaving null on an empty reply or an
     * IOException.
     */
    private String addGoal(String goal) {
        HashMap<String, String> params = new HashMap<>();
        params.put("GoalId", "0");
        params.put("PlayerId", UserId);
        params.put("Goal", goal);
        params.put("IsDelete", "0");

        System.out.println("add_goal_params: " + params);

        mResponce = null;
        try {
            HttpUtility.sendPostRequest("https://players.example/api/PlayerGoal", params, this);
            String[] response = HttpUtility.readMultipleLinesRespone();
            if (response.length > 0) {
                mResponce = response[0];
                System.out.println("add_goal_response : " + mResponce);
                return mResponce;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        HttpUtility.disconnect();
        return mResponce;
    }

}
