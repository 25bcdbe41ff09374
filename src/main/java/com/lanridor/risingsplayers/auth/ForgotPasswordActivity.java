/*
 * Validates the three fields when the reset button is pressed; if the device is online, it runs
 * ResetPasswordAsync. onPreExecute shows a non-cancelable spinner, and doInBackground calls
 * resetPassword, which posts the mobile number, OTP and new password and returns the first
 * response line. onPostExecute hides the spinner and parses that line with Gson into a
 * ForgotPasswordRequestParser. A "200" status shows the server message and finishes, any other
 * status shows the message in an alert, and a missing or unparsable reply shows the network error
 * alert.
 */
package com.lanridor.risingsplayers.auth;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.lanridor.risingsplayers.R;
import com.lanridor.risingsplayers.activities.BaseActivity;
import com.lanridor.risingsplayers.parsers.ForgotPasswordRequestParser;
import com.lanridor.risingsplayers.utils.CommonMethod;
import com.lanridor.risingsplayers.utils.HttpUtility;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**
 * Started by LoginActivity with the mobile number the server sent an OTP to: takes the OTP the user
 * received, a new password and its confirmation; the server checks the OTP and sets the password, and
 * the screen returns to Login.
 */
public class ForgotPasswordActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Read once from the "mobileNo" extra; it is shown to the user and sent as the MobileNo
     * parameter.
     */
    private String mobileNo;
    private TextView txtMobile;
    private EditText edtOtp, edtNewPassword, edtConfirmPassword;
    private Button btnReset;
    private Toolbar mToolbar;
    private ProgressDialog pDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forgot_password);

        // Built before any request can start; setCancelable(false) keeps the user from dismissing
        // it by tapping outside or pressing back while the reset runs.
        pDialog = new ProgressDialog(this);
        pDialog.setMessage("Loading...");
        pDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        pDialog.setCancelable(false);

        mobileNo = getIntent().getStringExtra("mobileNo");

        getIds();
    }

    /**
     * getSupportActionBar() here returns the toolbar just installed by setSupportActionBar.
     */
    private void getIds() {
        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(mToolbar);
        getSupportActionBar().setTitle("Reset Password");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        txtMobile = (TextView) findViewById(R.id.txtMobile);
        txtMobile.setText("OTP sent to " + mobileNo);
        edtOtp = (EditText) findViewById(R.id.edtOtp);
        edtNewPassword = (EditText) findViewById(R.id.edtNewPassword);
        edtConfirmPassword = (EditText) findViewById(R.id.edtConfirmPassword);
        btnReset = (Button) findViewById(R.id.btnReset);
        btnReset.setOnClickListener(this);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnReset:
                // Checks run in order and stop at the first failure: with OTP and both passwords
                // empty, only the OTP field shows an error. The match test is exact and
                // case-sensitive, so "Abc1" and "abc1" are rejected.
                if (TextUtils.isEmpty(edtOtp.getText().toString())) {
                    edtOtp.setError("Enter OTP");
                } else if (TextUtils.isEmpty(edtNewPassword.getText().toString())) {
                    edtNewPassword.setError("Enter Password");
                } else if (TextUtils.isEmpty(edtConfirmPassword.getText().toString())) {
                    edtConfirmPassword.setError("Enter Confirm Password");
                } else if (!edtNewPassword.getText().toString().equals(edtConfirmPassword.getText().toString())) {
                    Toast.makeText(this, "Password and Confirm Password should be Same", Toast.LENGTH_SHORT).show();
                } else if (CommonMethod.isOnline(this)) {
                    // Values are captured now on the main thread and handed to the task, so edits
                    // made while it runs do not change the request.
                    new ResetPasswordAsync(edtOtp.getText().toString(), edtNewPassword.getText().toString()).execute();
                } else {
                    CommonMethod.showAlert(getString(R.string.networkError_Message), this);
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
    }

    /**
     * Runs on the background thread. Returns the first line of the reply, or null when the reply
     * has no lines or the request throws IOException.
     */
    private String resetPassword(String otp, String password) {
        Map<String, String> params = new HashMap<>();
        params.put("MobileNo", mobileNo);
        params.put("OTP", otp);
        params.put("Password", password);
        try {
            HttpUtility.sendPostRequest("https://login-service.example/api/ResetPassword", params, this);
            String[] response = HttpUtility.readMultipleLinesRespone();
            if (response.length > 0) {
                System.out.println("reset_password_response : " + response[0]);
                return response[0];
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        HttpUtility.disconnect();
        return null;
    }

    /**
     * Carries its inputs through the constructor, so execute() is called with no arguments and
     * doInBackground ignores its params.
     */
    private class ResetPasswordAsync extends AsyncTask<String, Void, String> {
        String otp, password;

        public ResetPasswordAsync(String otp, String password) {
            this.otp = otp;
            this.password = password;
        }

        @Override
        protected void onPreExecute() {
            showProgressDialog();
        }

        @Override
        protected String doInBackground(String... params) {
            return resetPassword(otp, password);
        }

        @Override
        protected void onPostExecute(String result) {
            hideProgressDialog();
            // Gson returns null for a null input and the catch leaves the value null for malformed
            // JSON, so both lead to the network error alert.
            ForgotPasswordRequestParser resetParser = null;
            try {
                resetParser = new Gson().fromJson(result, ForgotPasswordRequestParser.class);
            } catch (JsonSyntaxException e) {
                e.printStackTrace();
            }
            if (resetParser != null) {
                // The literal comes first so a missing StatusCode compares false instead of
                // throwing.
                if ("200".equals(resetParser.StatusCode)) {
                    Toast.makeText(ForgotPasswordActivity.this, resetParser.Message, Toast.LENGTH_SHORT).show();
                    // LoginActivity started this screen and is still below it
                    finish();
                } else {
                    CommonMethod.showAlert(resetParser.Message, ForgotPasswordActivity.this);
                }
            } else {
                CommonMethod.showAlert(getString(R.string.networkError_Message), ForgotPasswordActivity.this);
            }
        }
    }
}
