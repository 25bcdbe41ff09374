/*
 * Signs a user in with a mobile number and password, and starts a forgot-password request for a
 * mobile number. Every click goes through onClick. For login, the input is checked on the device,
 * then getLogin calls WebUtils on a worker thread and parses the JSON reply with Gson. Back on the
 * main thread it either saves the user's profile in prefManager and opens HomeActivity, or shows a
 * toast. For a forgotten password, a dialog checks the number and runs ForgotPasswordRequestAsync,
 * whose background step leaves the raw reply in the shared mResponce field for onPostExecute to
 * parse. Both flows share the one pDialog spinner, which onCreate creates before any click can
 * happen.
 */
package com.lanridor.risingsplayers.auth;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.lanridor.risingsplayers.R;
import com.lanridor.risingsplayers.activities.BaseActivity;
import com.lanridor.risingsplayers.activities.HomeActivity;
import com.lanridor.risingsplayers.parsers.ForgotPasswordRequestParser;
import com.lanridor.risingsplayers.parsers.LoginResponseParser;
import com.lanridor.risingsplayers.utils.CommonMethod;
import com.lanridor.risingsplayers.utils.HttpUtility;
import com.lanridor.risingsplayers.utils.MyEditView;
import com.lanridor.risingsplayers.utils.MyTextView;
import com.lanridor.risingsplayers.utils.WebUtils;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.io.IOException;
import java.net.URLEncoder;

public class LoginActivity extends BaseActivity implements View.OnClickListener {
    private EditText loginMobile, loginPassword;
    private TextView btnLogin, loginForgetPassword, txtRegister;
    private LoginResponseParser loginResponseParser;
    /**
     * mResponce holds the latest raw server reply and is written by both the login thread and
     * ForgotPasswordRequest. MobileNo is set only once login input passes every check, and fcmId
     * is read once in onCreate.
     */
    private String mResponce, MobileNo, fcmId;
    private ProgressDialog pDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);

        // The spinner cannot be cancelled by the user, so it stays up until hideProgressDialog is
        // called by one of the login or forgot-password outcomes.
        pDialog = new ProgressDialog(this);
        pDialog.setMessage("Loading...");
        pDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        pDialog.setCancelable(false);

        // The token is read between connectDB and closeDB, the same open/close pairing used when
        // saving login data. Whatever getString returns is passed to the login call unchanged.
        prefManager.connectDB();
        fcmId = prefManager.getString("FCM_TOKEN");
        prefManager.closeDB();

        // Views are looked up only after setContentView, because findViewById needs the inflated
        // layout.
        getIds();
    }

    private void getIds() {
        loginMobile = (EditText) findViewById(R.id.loginMobile);
        loginPassword = (EditText) findViewById(R.id.loginPassword);

        btnLogin = (TextView) findViewById(R.id.btnLogin);
        btnLogin.setOnClickListener(this);

        loginForgetPassword = (TextView) findViewById(R.id.loginForgetPassword);
        loginForgetPassword.setOnClickListener(this);

        txtRegister = (TextView) findViewById(R.id.txtRegister);
        txtRegister.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnLogin:
                // The checks run in order and stop at the first failure, so only one field shows
                // an error at a time. The length test counts characters, so "98765" (5) fails,
                // while any entry of 10 or more characters passes.
                if (TextUtils.isEmpty(loginMobile.getText().toString())) {
                    loginMobile.setError("Enter Mobile Number");
                } else if (loginMobile.getText().toString().length() < 10) {
                    loginMobile.setError("Enter Invalid Mobile Number");
                } else if (TextUtils.isEmpty(loginPassword.getText().toString())) {
                    loginPassword.setError("Enter Password");
                } else {
                    MobileNo = loginMobile.getText().toString();
                    // Connectivity is checked before getLogin, so the spinner is never shown while
                    // the device is offline.
                    if (CommonMethod.isOnline(this)) {
                        getLogin();
                    } else {
                        CommonMethod.showAlert(getString(R.string.networkError_Message), LoginActivity.this);
                    }
                }
                break;
            case R.id.txtRegister:
                startActivity(new Intent(this, RegisterActivity.class));
                break;
            case R.id.loginForgetPassword:
                forgotPassDialog();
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

    private void getLogin() {
        showProgressDialog();
        // The network call blocks, so it runs on a plain Thread, and every UI outcome is posted
        // back with runOnUiThread.
        Thread loginThread = new Thread() {
            @Override
            public void run() {
                try {
                    // The field text is read again here instead of using MobileNo, so it reflects
                    // the fields at the moment the thread runs.
                    mResponce = WebUtils.getLogin(loginMobile.getText().toString(), loginPassword.getText().toString(), fcmId, LoginActivity.this);

                    Gson g = new Gson();
                    try {
                        // Malformed JSON throws JsonSyntaxException and leaves the parser null,
                        // and a null or empty reply also makes Gson return null. Both cases end in
                        // the generic toast below.
                        loginResponseParser = g.fromJson(mResponce, LoginResponseParser.class);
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
                                Toast.makeText(LoginActivity.this, "Something went wrong, try again ", Toast.LENGTH_SHORT).show();
                            } else if (loginResponseParser.StatusCode == 200) {
                                // The login flag and profile fields are written in one
                                // connectDB/closeDB session. finish() then removes this screen, so
                                // Back from HomeActivity does not return to login.
                                prefManager.connectDB();
                                prefManager.setBoolean("isLogin", true);
                                prefManager.setString("UserRoleId", loginResponseParser.Data.UserRoleId);
                                prefManager.setString("UserId", loginResponseParser.Data.UserId);
                                prefManager.setString("FullName", loginResponseParser.Data.FullName);
                                prefManager.setString("Mobile", loginResponseParser.Data.Mobile);
                                prefManager.setString("Email", loginResponseParser.Data.Email);
                                prefManager.setString("Country", loginResponseParser.Data.Country);
                                prefManager.closeDB();

                                Intent i = new Intent(LoginActivity.this, HomeActivity.class);
                                startActivity(i);
                                finish();
                            } else {
                                Toast.makeText(LoginActivity.this, loginResponseParser.Message, Toast.LENGTH_SHORT).show();
                            }
                        }
                    });
                } catch (Exception e) {
                    hideProgressDialog();
                    System.out.println("LoginResponseParser : " + e.getMessage());
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(LoginActivity.this, "Something went wrong, try again ", Toast.LENGTH_SHORT).show();
                        }
                    });
                }
            }
        };
        loginThread.start();
    }

    private void forgotPassDialog() {
        // Builds a title-less dialog from dialog_forgot_password with a transparent background and
        // 75% dimming. Touching outside does not close it; only the cancel icon or a number that
        // passes the checks does.
        final Dialog dialog = new Dialog(LoginActivity.this);
        final LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setGravity(Gravity.BOTTOM);
        View v = inflater.inflate(R.layout.dialog_forgot_password, null, false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.getWindow().getAttributes().dimAmount = 0.75f;
        dialog.setContentView(v);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // ADJUST_RESIZE lets the dialog window shrink, so the keyboard does not cover the phone
        // field.
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        MyTextView saveView = (MyTextView) dialog.findViewById(R.id.tvSave);
        final MyEditView edtPhone = (MyEditView) dialog.findViewById(R.id.edtPhone);
        ImageView cancelView = (ImageView) dialog.findViewById(R.id.ivCancel);

        saveView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // These are the same empty and under-10-character checks as login, but shown as
                // alerts. The dialog closes once the number passes, whether or not the device is
                // online.
                if (edtPhone.getText().toString().equals("")) {
                    CommonMethod.showAlert("Please enter Mobile Number", LoginActivity.this);
                } else if (edtPhone.getText().toString().length() < 10) {
                    CommonMethod.showAlert("Please enter valid Mobile Number", LoginActivity.this);
                } else {
                    if (CommonMethod.isOnline(LoginActivity.this)) {
                        new ForgotPasswordRequestAsync(edtPhone.getText().toString()).execute();
                    } else {
                        CommonMethod.showAlert(getString(R.string.networkError_Message), LoginActivity.this);
                    }
                    dialog.dismiss();
                }
            }
        });

        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Sends a GET with the URL-encoded number and keeps only the first line of the reply in
     * mResponce. If an IOException occurs or the reply has no lines, mResponce stays null, and the
     * caller reads that field rather than the return value.
     */
    private String ForgotPasswordRequest(String mobileNo) {
        mResponce = null;
        try {
            HttpUtility.sendGetRequest("https://login-service.example/api/ForgetPassword?MobileNo=" + URLEncoder.encode(mobileNo, "UTF-8"));
            System.out.println("URL http://login-service.example/api/ForgetPassword?MobileNo=" + MobileNo);
            String[] response = HttpUtility.readMultipleLinesRespone();
            if (response.length > 0) {
                mResponce = response[0];
                System.out.println("forgot_password_response : " + mResponce);
                return mResponce;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        HttpUtility.disconnect();
        return mResponce;
    }

    /**
     * Runs in three steps: onPreExecute shows the spinner on the main thread, doInBackground
     * performs the request, and onPostExecute hides the spinner and acts on the reply.
     */
    private class ForgotPasswordRequestAsync extends AsyncTask<String, Void, String> {
        ForgotPasswordRequestParser forgotPasswordRequestParser;
        String mobileno;

        public ForgotPasswordRequestAsync(String mobileno) {
            this.mobileno = mobileno;
        }

        @Override
        protected String doInBackground(String... params) {
            // The return value is ignored. The reply reaches onPostExecute only through the shared
            // mResponce field, so the String result parameter is always null.
            ForgotPasswordRequest(mobileno);
            return null;
        }

        @Override
        protected void onPostExecute(String result) {
            hideProgressDialog();
            Gson g = new Gson();
            try {
                // When mResponce is null, Gson returns null, so the outer else shows the
                // network-error alert. A JSON syntax error is logged and leads to the same alert.
                forgotPasswordRequestParser = g.fromJson(mResponce, ForgotPasswordRequestParser.class);
            } catch (JsonSyntaxException e) {
                System.out.println("Exception_news: " + e.getMessage());
                e.printStackTrace();
            }
            if (forgotPasswordRequestParser != null) {
                // StatusCode is a String in this parser, so the exact text "200" leads to
                // ForgotPasswordActivity with the dialog's number passed as the "mobileNo" extra.
                // Any other code shows the server's trimmed message.
                if (forgotPasswordRequestParser.StatusCode.equals("200")) {
                    Intent intent = new Intent(LoginActivity.this, ForgotPasswordActivity.class);
                    intent.putExtra("mobileNo", mobileno);
                    startActivity(intent);
                } else {
                    CommonMethod.showAlert(forgotPasswordRequestParser.Message.trim(), LoginActivity.this);
                }
            } else {
                CommonMethod.showAlert(getString(R.string.networkError_Message), LoginActivity.this);
            }
        }

        @Override
        protected void onPreExecute() {
            // Runs on the main thread before doInBackground, so the spinner is visible for the
            // whole request.
            showProgressDialog();
        }

        @Override
        protected void onProgressUpdate(Void... values) {

        }
    }
}
