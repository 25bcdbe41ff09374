/*
 * Runs a sign-up screen in four steps: it loads a country list into a spinner, checks the form
 * fields in a fixed order, posts the registration on a background thread, and then opens a dialog
 * where the user enters a one-time code or asks for a new one. Activity fields carry state between
 * these steps. The radio group and spinner listeners set userType and userCountry, and the user*
 * strings are copied from the form just before registering. Each network call overwrites
 * mResponce, and the parsing step that follows reads it. Only when the code is accepted are the
 * copied values stored through prefManager and HomeActivity started, which ends this screen.
 */
package com.lanridor.risingsplayers.auth;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.lanridor.risingsplayers.R;
import com.lanridor.risingsplayers.activities.BaseActivity;
import com.lanridor.risingsplayers.activities.HomeActivity;
import com.lanridor.risingsplayers.parsers.GetCountryResponseParser;
import com.lanridor.risingsplayers.parsers.RegisterResponseParser;
import com.lanridor.risingsplayers.parsers.VerifyOTPParser;
import com.lanridor.risingsplayers.utils.CommonMethod;
import com.lanridor.risingsplayers.utils.HttpUtility;
import com.lanridor.risingsplayers.utils.WebUtils;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The activity is its own listener for the two text buttons, the user-type radio group and the
 * country spinner, so each callback tells its sources apart by view id or item position.
 */
public class RegisterActivity extends BaseActivity implements View.OnClickListener, RadioGroup.OnCheckedChangeListener, AdapterView.OnItemSelectedListener {

    private Dialog dialog;
    /**
     * Holds the raw response text of whichever network call ran last: the country list,
     * registration, OTP check or OTP resend. Each reader parses it right after its own call.
     */
    private String mResponce;
    private EditText edtConfirmPassword;
    private TextView txtRegister, txtLogin;
    private RadioGroup radioUser;
    private RegisterResponseParser registerResponseParser;
    private GetCountryResponseParser getCountryResponseParser;
    private ProgressDialog pDialog;
    private EditText etOtp;
    /**
     * Starts at the value that onCheckedChanged gives radioPlayer, so a user who never touches the
     * radio group registers with that type.
     */
    private String userType = "3";
    private EditText registerName, registerEmail, registerMobile, registerPassword;
    private String userName, userEmail, userMobile, userPassword, fcmId;
    private Spinner sp_country;
    private ArrayAdapter<String> adapterCountry;
    private ArrayList<String> arrCountry;
    /**
     * "0" means no country is chosen. onItemSelected writes it for the placeholder row, and
     * onClick refuses to register while it holds. Any other value is a CountryId, which is later
     * passed to Integer.parseInt, so it has to be all digits.
     */
    private String userCountry = "0";
    private String OTP;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        // One non-cancelable spinner dialog is built here and reused by every network step through
        // showProgressDialog and hideProgressDialog.
        pDialog = new ProgressDialog(RegisterActivity.this);
        pDialog.setMessage("Loading...");
        pDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        pDialog.setCancelable(false);
        // The stored FCM token is read once between connectDB and closeDB and is later sent with
        // the registration.
        prefManager.connectDB();
        fcmId = prefManager.getString("FCM_TOKEN");
        prefManager.closeDB();
        getIDS();
        // When offline, only an alert is shown and the spinner gets no adapter, so userCountry
        // stays "0" and registration is refused at the country check.
        if (CommonMethod.isOnline(RegisterActivity.this)) {
            getCountry();
        } else {
            CommonMethod.showAlert(getString(R.string.networkError_Message), RegisterActivity.this);
        }
    }

    private void getIDS() {
        radioUser = (RadioGroup) findViewById(R.id.radioUser);
        radioUser.setOnCheckedChangeListener(this);
        registerName = (EditText) findViewById(R.id.registerName);
        registerEmail = (EditText) findViewById(R.id.registerEmail);
        registerMobile = (EditText) findViewById(R.id.registerMobile);
        registerPassword = (EditText) findViewById(R.id.registerPassword);
        edtConfirmPassword = (EditText) findViewById(R.id.edtConfirmPassword);

        txtRegister = (TextView) findViewById(R.id.txtRegister);
        txtRegister.setOnClickListener(this);
        txtLogin = (TextView) findViewById(R.id.txtLogin);
        txtLogin.setOnClickListener(this);
        sp_country = (Spinner) findViewById(R.id.sp_country);
        sp_country.setOnItemSelectedListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.txtLogin:
                // FLAG_ACTIVITY_CLEAR_TOP together with finish() leaves this screen instead of
                // stacking LoginActivity on top of it.
                startActivity(new Intent(RegisterActivity.this, LoginActivity.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
                finish();
                break;
            case R.id.txtRegister:
                // The checks run top to bottom and stop at the first failure, each showing one
                // toast. The mobile-length test wraps the password checks, which is why its own
                // toast sits in the outer else.
                if (TextUtils.isEmpty(userType)) {
                    Toast.makeText(RegisterActivity.this, "Please select Guest or Association or Player", Toast.LENGTH_SHORT).show();
                } else if (TextUtils.isEmpty(registerName.getText().toString())) {
                    Toast.makeText(RegisterActivity.this, "Please enter Full Name", Toast.LENGTH_SHORT).show();
                } else if (userCountry.equals("0")) {
                    Toast.makeText(RegisterActivity.this, "Please select country", Toast.LENGTH_SHORT).show();
                } else if (registerEmail.getText().toString().equals("")) {
                    Toast.makeText(RegisterActivity.this, "Please enter Email Id", Toast.LENGTH_SHORT).show();
                } else if (!isEmailValid(registerEmail.getText().toString())) {
                    Toast.makeText(RegisterActivity.this, "Please enter valid Email Id", Toast.LENGTH_SHORT).show();
                } else if (TextUtils.isEmpty(registerMobile.getText().toString())) {
                    Toast.makeText(RegisterActivity.this, "Please enter Mobile No", Toast.LENGTH_SHORT).show();
                } else if (registerMobile.getText().toString().length() >= 10) {
                    if (TextUtils.isEmpty(registerPassword.getText().toString())) {
                        Toast.makeText(RegisterActivity.this, "Please enter Password", Toast.LENGTH_SHORT).show();
                    } else if (edtConfirmPassword.getText().toString().equals("")) {
                        Toast.makeText(RegisterActivity.this, "Please enter Confirm Password", Toast.LENGTH_SHORT).show();
                    } else if (registerPassword.getText().toString().equals(edtConfirmPassword.getText().toString())) {
                        // The form values are copied into fields only after every check passes,
                        // because the background thread and the later OTP success path read these
                        // fields and not the views.
                        userName = registerName.getText().toString();
                        userEmail = registerEmail.getText().toString();
                        userMobile = registerMobile.getText().toString();
                        userPassword = registerPassword.getText().toString();
                        if (CommonMethod.isOnline(RegisterActivity.this)) {
                            getRegister();
                        } else {
                            CommonMethod.showAlert(getString(R.string.networkError_Message), RegisterActivity.this);
                        }
                    } else {
                        Toast.makeText(RegisterActivity.this, "Password and Confirm Password should be Same", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(RegisterActivity.this, "Please enter valid  Mobile No", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    private boolean isEmailValid(String email) {
        boolean isValid = false;

        String expression = "^[\\w\\.-]+@([\\w\\-]+\\.)+[A-Z]{2,4}$";

        Pattern pattern = Pattern.compile(expression, Pattern.CASE_INSENSITIVE);
        Matcher matcher = pattern.matcher(email);
        if (matcher.matches()) {
            isValid = true;
        }
        return isValid;
    }

    private void showProgressDialog() {
        pDialog.show();
    }

    private void hideProgressDialog() {
        // The isShowing guard makes a second hide harmless, since some paths call it both after
        // parsing and again in the UI callback.
        if (pDialog.isShowing())
            pDialog.dismiss();
    }

    private void getCountry() {
        showProgressDialog();
        // The placeholder takes index 0, so spinner position p above 0 maps to Data.get(p - 1).
        // onItemSelected depends on this offset.
        arrCountry = new ArrayList<String>();
        arrCountry.add("Select Country");
        new Thread() {
            public void run() {
                try {
                    // This is a blocking network call, which is why it runs on a new Thread and
                    // not on the UI thread.
                    mResponce = WebUtils.getCountryParser();
                    Gson gson = new Gson();
                    try {
                        getCountryResponseParser = gson.fromJson(mResponce, GetCountryResponseParser.class);
                        hideProgressDialog();
                    } catch (JsonSyntaxException e) {
                        e.printStackTrace();
                    }
                    // Adapter changes have to happen on the UI thread, so the result is posted
                    // back with runOnUiThread.
                    runOnUiThread(new Runnable() {
                        public void run() {
                            // The null check covers a JSON parse failure on this first load, when
                            // the parser field was never assigned.
                            if (getCountryResponseParser != null && getCountryResponseParser.Status.equals("200")) {
                                for (int i = 0; i < getCountryResponseParser.Data.size(); i++) {
                                    arrCountry.add(getCountryResponseParser.Data.get(i).CountryName);
                                }
                                adapterCountry = new ArrayAdapter<String>(RegisterActivity.this, R.layout.my_spinner_style, arrCountry);
                                sp_country.setAdapter(adapterCountry);
                            } else {
                                hideProgressDialog();
                                Toast.makeText(RegisterActivity.this, "Something went wrong, try again ", Toast.LENGTH_SHORT).show();
                                // Even on failure the spinner gets an adapter holding only the
                                // placeholder, so the user sees "Select Country" and cannot get
                                // past the country check.
                                adapterCountry = new ArrayAdapter<String>(RegisterActivity.this, R.layout.my_spinner_style, arrCountry);
                                sp_country.setAdapter(adapterCountry);
                            }
                        }
                    });
                } catch (Exception e) {
                    // An exception from the request itself skips the posted UI update, so the
                    // spinner keeps no adapter.
                    hideProgressDialog();
                    System.out.println("GetCountryResponseParser : " + e.getMessage());
                }
            }
        }.start();
    }

    private void getRegister() {
        showProgressDialog();
        new Thread() {
            public void run() {
                try {
                    // The fields copied in onClick, together with fcmId, form the request. The
                    // result goes into mResponce and is parsed below.
                    mResponce = WebUtils.getRegister(userType, userName, userCountry, userEmail, userMobile, userPassword, fcmId, RegisterActivity.this);
                    Gson gson = new Gson();
                    try {
                        registerResponseParser = gson.fromJson(mResponce, RegisterResponseParser.class);
                        hideProgressDialog();
                    } catch (JsonSyntaxException e) {
                        // Clearing the field on a parse failure keeps a result from an earlier
                        // attempt from being reused by the UI check below.
                        registerResponseParser = null;
                        e.printStackTrace();
                    }
                    runOnUiThread(new Runnable() {
                        public void run() {
                            if (registerResponseParser == null) {
                                hideProgressDialog();
                                Toast.makeText(RegisterActivity.this, "Something went wrong, try again ", Toast.LENGTH_SHORT).show();
                            } else if (registerResponseParser.StatusCode == 200) {
                                // On success, Data is the id the server returns. It becomes the
                                // userId for the OTP dialog and is later stored as UserId.
                                showOTPDialog(registerResponseParser.Data,userMobile,userPassword);
                            } else {
                                // For any other status the server's own Message is shown, and the
                                // form stays open for another try.
                                Toast.makeText(RegisterActivity.this, registerResponseParser.Message, Toast.LENGTH_SHORT).show();
                            }
                        }
                    });
                } catch (Exception e) {
                    hideProgressDialog();
                    System.out.println("RegisterResponseParser : " + e.getMessage());
                    // A failed request also needs a toast, and showing one needs the UI thread.
                    runOnUiThread(new Runnable() {
                        public void run() {
                            Toast.makeText(RegisterActivity.this, "Something went wrong, try again ", Toast.LENGTH_SHORT).show();
                        }
                    });
                }
            }
        }.start();
    }

    /**
     * Each call builds a new Dialog and stores it in the dialog field so that VerifyOtpAsync can
     * dismiss it on success. The parameters are final so the click listeners can capture them.
     */
    private void showOTPDialog(final String userId,final  String userMobile,final String userPassword) {
        dialog = new Dialog(this);
        LayoutInflater layoutInflaterAndroid = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setGravity(Gravity.BOTTOM);
        final View view = layoutInflaterAndroid.inflate(R.layout.dialog_otp, null, false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.getWindow().getAttributes().dimAmount = 0.75f;
        dialog.setContentView(view);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        TextView tvSave = (TextView) dialog.findViewById(R.id.tvSave);
        TextView tvResendOtp = (TextView) dialog.findViewById(R.id.tvResendOtp);
        etOtp = (EditText) dialog.findViewById(R.id.etOtp);
        tvSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only emptiness is checked. The code is sent exactly as typed.
                if (etOtp.getText().toString().equals("")) {
                    Toast.makeText(RegisterActivity.this, "Please enter OTP", Toast.LENGTH_SHORT).show();
                } else {
                    if (CommonMethod.isOnline(RegisterActivity.this)) {
                        // Each tap creates a new VerifyOtpAsync, since an AsyncTask instance can
                        // execute only once.
                        new VerifyOtpAsync(userId,userMobile,userPassword,etOtp.getText().toString()).execute();
                    } else {
                        CommonMethod.showAlert(getString(R.string.networkError_Message), RegisterActivity.this);
                    }

                }
            }
        });
        tvResendOtp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When offline, Resend does nothing visible, while Save shows a network alert.
                if (CommonMethod.isOnline(RegisterActivity.this)) {
                    new ResendOTPAsync(userId).execute();
                }
            }
        });
                dialog.show();

    }

    /**
     * Maps each radio button to a role code: "1" guest, "2" association, "3" player. The code is
     * sent as userType and stored as UserRoleId. Any other id leaves userType unchanged.
     */
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        switch (checkedId) {
            case R.id.radioGuest:
                userType = "1";
                break;
            case R.id.radioAssociation:
                userType = "2";
                break;
            case R.id.radioPlayer:
                userType = "3";
                break;
        }
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // Child 0 is the view shown in the closed spinner. It is restyled with the asset font on
        // every selection.
        TextView childAt = (TextView) sp_country.getChildAt(0);
        Typeface tf = Typeface.createFromAsset(RegisterActivity.this.getAssets(), "fonts/GOTHIC_0.TTF");
        // Position 0 is the "Select Country" placeholder, shown in gray and mapped back to "0".
        if (position == 0) {
            userCountry = "0";
            childAt.setTextColor(getResources().getColor(R.color.uvv_gray));
            childAt.setPadding(0, 0, 0, 0);
            childAt.setTypeface(tf);
        } else {
            // The lookup uses the placeholder offset. For example, position 3 reads
            // Data.get(2).CountryId, which relies on arrCountry having been filled in the same
            // order as Data.
            userCountry = getCountryResponseParser.Data.get(position - 1).CountryId;
            childAt.setPadding(0, 0, 0, 0);
            childAt.setTypeface(tf);
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

    /**
     * The response is written to the shared mResponce field, and VerifyOtpAsync reads that field
     * rather than a return value. The field is cleared first, so if no line is read it stays null
     * and VerifyOtpAsync reports a network error.
     */
    private String VerifyOtp(String OTP, String userMobile) {
        // The mobile number and the code go as form parameters of a POST.
        Map<String, String> params = new HashMap<>();
        mResponce = null;
        params.put("mobile", userMobile);
        params.put("otp", OTP);
        String[] response;
        try {
            String url = "https://api.example/api/VerifyOTP";
            HttpUtility.sendPostRequest(url, params, RegisterActivity.this);
            response = HttpUtility.readMultipleLinesRespone();
            // Only the first line of the response body is kept as the JSON text.
            if (response.length > 0) {
                mResponce = response[0];
                System.out.println("verify_otp_response : " + mResponce);
                return mResponce;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Reached only when the body had no lines or the request threw IOException, so mResponce
        // is still null here.
        HttpUtility.disconnect();
        return mResponce;
    }

    /**
     * Like VerifyOtp, this hands its result back through mResponce. ResendOTPAsync parses that
     * field in onPostExecute.
     */
    private String ResendOTP(String userId) {
        String url, response[] = null;
        mResponce = null;
        try {
            // The user id goes as the UserId query parameter of a GET request.
            url = "https://api.example/api/ResendOtp" + "?UserId=" + userId;
            HttpUtility.sendGetRequest(url);
            response = HttpUtility.readMultipleLinesRespone();
            if (response.length > 0) {
                mResponce = response[0];
                System.out.println("resend_otp_response : " + mResponce);
                return mResponce;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        HttpUtility.disconnect();
        return mResponce;
    }

    /**
     * Keeps the values captured when Save was tapped. doInBackground returns null, so
     * onPostExecute works from mResponce and ignores its result argument.
     */
    private class VerifyOtpAsync extends AsyncTask<String, Void, String> {
        String userId, userMobile, userPassword, OTP;
        VerifyOTPParser verifyOTPParser;

        public VerifyOtpAsync(String userId, String userMobile, String userPassword, String OTP) {
            this.userId = userId;
            this.userMobile = userMobile;
            this.userPassword = userPassword;
            this.OTP = OTP;
        }

        @Override
        protected void onPreExecute() {
            showProgressDialog();
        }

        @Override
        protected void onProgressUpdate(Void... values) {
        }

        @Override
        protected String doInBackground(String... params) {
            VerifyOtp(this.OTP, this.userMobile);
            return null;
        }

        @Override
        protected void onPostExecute(String result) {
            hideProgressDialog();
            Gson gson = new Gson();
            try {
                // Gson returns null for null input, so a request that produced no text leads to
                // the network-error alert below.
                verifyOTPParser = gson.fromJson(mResponce, VerifyOTPParser.class);
            } catch (JsonSyntaxException e) {
                System.out.println("Exception_follower_following: " + e.getMessage());
                e.printStackTrace();
            }

            if (verifyOTPParser != null) {
                // On success the login state is stored. userName, userEmail, userType and
                // userCountry come from the activity fields set at registration, not from this
                // task.
                if (verifyOTPParser.StatusCode.equals("200")) {
                    prefManager.connectDB();
                    prefManager.setBoolean("isLogin", true);
                    prefManager.setString("UserId", userId);
                    prefManager.setString("UserRoleId", userType);
                    prefManager.setString("FullName", userName);
                    prefManager.setString("Mobile", userMobile);
                    prefManager.setString("Email", userEmail);
                    // The CountryId string becomes an int here, for example "91" becomes 91.
                    prefManager.setInt("Country", Integer.parseInt(userCountry));
                    prefManager.closeDB();
                    Intent i = new Intent(RegisterActivity.this, HomeActivity.class);
                    i.putExtra("isFromRegister", true);
                    startActivity(i);
                    // HomeActivity is started with isFromRegister set, this screen is finished,
                    // and the OTP dialog is closed.
                    finish();
                    dialog.dismiss();
                } else {
                    CommonMethod.showAlert(verifyOTPParser.Message.trim(), RegisterActivity.this);
                }
            } else {
                CommonMethod.showAlert(getString(R.string.networkError_Message), RegisterActivity.this);
            }
        }
    }


    /**
     * Parses the resend reply into VerifyOTPParser too, reading only its StatusCode and Message.
     */
    private class ResendOTPAsync extends AsyncTask<String, Void, String> {
        String userId;
        VerifyOTPParser verifyOTPParser;

        public ResendOTPAsync(String userId) {
            this.userId = userId;
        }

        @Override
        protected void onPreExecute() {
            showProgressDialog();
        }

        @Override
        protected void onProgressUpdate(Void... values) {
        }

        @Override
        protected String doInBackground(String... params) {
            ResendOTP(this.userId);
            return null;
        }

        @Override
        protected void onPostExecute(String result) {
            hideProgressDialog();
            Gson gson = new Gson();
            try {
                verifyOTPParser = gson.fromJson(mResponce, VerifyOTPParser.class);
            } catch (JsonSyntaxException e) {
                System.out.println("Exception_follower_following: " + e.getMessage());
                e.printStackTrace();
            }

            if (verifyOTPParser != null) {
                if (verifyOTPParser.StatusCode.equals("200")) {
                    // The OTP dialog stays open so the new code can be typed into the same field.
                    Toast.makeText(RegisterActivity.this, "New OTP is Send", Toast.LENGTH_SHORT).show();
                } else {
                    CommonMethod.showAlert(verifyOTPParser.Message.trim(), RegisterActivity.this);
                }
            } else {
                CommonMethod.showAlert(getString(R.string.networkError_Message), RegisterActivity.this);
            }
        }
    }
}
