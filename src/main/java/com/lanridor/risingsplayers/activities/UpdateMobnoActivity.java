/*
 * Lets the user replace their stored mobile number. init fills the current-number field and userId
 * from prefManager, and a tap on the update button validates both fields before getUpdateMobile
 * starts a worker thread. That thread calls WebUtils.getUpdateMobile, parses the reply into the
 * shared registerResponseParser field and posts a runnable to the UI thread. On StatusCode 200 the
 * runnable saves the new number back to prefManager and refreshes the fields.
 */
package com.lanridor.risingsplayers.activities;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import com.lanridor.risingsplayers.R;
import com.lanridor.risingsplayers.parsers.RegisterResponseParser;
import com.lanridor.risingsplayers.utils.MyEditView;
import com.lanridor.risingsplayers.utils.WebUtils;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

public class UpdateMobnoActivity extends BaseActivity implements View.OnClickListener {
    /**
     * newMobile and currentMobile hold the field texts captured at tap time and passed to the
     * request.
     */
    private String newMobile,userId;
    private MyEditView txtCurrentMobile, txtNewMobile;
    private ProgressDialog pDialog;
    private String mResponce, currentMobile;
    /**
     * Written by the worker thread and read by the UI runnable; null means the reply could not be
     * parsed.
     */
    private RegisterResponseParser registerResponseParser;
    private Toolbar mToolbar;
    private Button btn_update;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update_mobno);

        pDialog = new ProgressDialog(this);
        pDialog.setMessage("Loading...");
        pDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        pDialog.setCancelable(false);

        init();

    }

    /**
     * Must run after setContentView so findViewById finds the toolbar, fields and button.
     */
    private void init() {
        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(mToolbar);
        getSupportActionBar().setTitle("Change Mobile No");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        txtCurrentMobile = (MyEditView) findViewById(R.id.txtCurrentMobile);
        txtNewMobile = (MyEditView) findViewById(R.id.txtNewMobile);

        btn_update = (Button) findViewById(R.id.btn_update);
        btn_update.setOnClickListener(this);
        prefManager.connectDB();
        // Pre-fills the current number from the stored Mobile value; the user can still edit it
        // before updating.
        txtCurrentMobile.setText(prefManager.getString("Mobile"));
        userId = prefManager.getString("UserId");
        prefManager.closeDB();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_update:
                // Checks run in order and only the first failure is reported: with current "98765"
                // and new empty, the new field gets "Enter New Mobile No." because emptiness is
                // tested before length; only a minimum of 10 characters is enforced.
                if (TextUtils.isEmpty(txtCurrentMobile.getText().toString())) {
                    txtCurrentMobile.setError("Enter Current Mobile No.");
                } else if (TextUtils.isEmpty(txtNewMobile.getText().toString())) {
                    txtNewMobile.setError("Enter New Mobile No.");
                } else if (txtCurrentMobile.getText().toString().length() < 10) {
                    txtCurrentMobile.setError("Enter Invalid Mobile Number");
                } else if (txtNewMobile.getText().toString().length() < 10) {
                    txtNewMobile.setError("Enter Invalid Mobile Number");
                } else if (txtCurrentMobile.getText().toString().equals(txtNewMobile.getText().toString())) {
                    Toast.makeText(this,"Current and new mobile no. should not be same",Toast.LENGTH_SHORT).show();
                }else {
                    newMobile=txtNewMobile.getText().toString();
                    currentMobile=txtCurrentMobile.getText().toString();
                    getUpdateMobile(currentMobile, newMobile);
                }

                break;
        }
    }


    /**
     * Shows the spinner on the calling UI thread, then does the network call and parsing off it.
     */
    private void getUpdateMobile(final String currentMobile, final String newMobile) {
        showProgressDialog();
        new Thread() {
            public void run() {
                try {
                    mResponce = WebUtils.getUpdateMobile(userId,currentMobile,newMobile, UpdateMobnoActivity.this);
                    Gson gson = new Gson();
                    try {
                        // A JsonSyntaxException sets the parser to null, which the UI runnable
                        // reports as a failed update.
                        registerResponseParser = gson.fromJson(mResponce, RegisterResponseParser.class);
                        hideProgressDialog();
                    } catch (JsonSyntaxException e) {
                        registerResponseParser = null;
                        hideProgressDialog();
                        e.printStackTrace();
                    }

                    runOnUiThread(new Runnable() {

                        @Override
                        public void run() {
                            // Success needs a parsed reply whose integer StatusCode is 200; any
                            // other outcome only shows the failure toast and leaves stored data
                            // unchanged.
                            if (registerResponseParser != null && registerResponseParser.StatusCode == 200) {
                                Toast.makeText(UpdateMobnoActivity.this, "Update successfully", Toast.LENGTH_SHORT).show();
                                prefManager.connectDB();
                                // Saves the new number so the next opening of this screen
                                // pre-fills it as the current number.
                                prefManager.setString("Mobile", newMobile);
                                prefManager.closeDB();
                                txtCurrentMobile.setText(newMobile);
                                txtNewMobile.setText("");

                            } else {
                                Toast.makeText(UpdateMobnoActivity.this, "Update failed, try again ", Toast.LENGTH_SHORT).show();

                            }

                        }
                    });

                } catch (Exception e) {
                    // Reached by any exception thrown by the request or the code before
                    // runOnUiThread, and shows a generic failure toast instead of the update
                    // result.
                    hideProgressDialog();
                    System.out.println("RegisterResponseParser : " + e.getMessage());
                    // Toasts need the UI thread; this runs on a worker thread
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(UpdateMobnoActivity.this, "Something went wrong, try again ", Toast.LENGTH_SHORT).show();
                        }
                    });
                }
            }
        }.start();
    }


    private void showProgressDialog() {
        pDialog.show();
    }

    private void hideProgressDialog() {
        if (pDialog.isShowing())
            pDialog.dismiss();
    }

}
