/*
 * Shows a full-screen splash with a fading title image, then checks the installed version name
 * against one fetched from a remote endpoint before routing the user. onCreate reads the local
 * version through forceUpdate and, if online, starts GetCurretnVersionAsync. Its background step
 * stores the raw reply in mResponce, and its UI-thread step parses that reply with Gson. A status
 * of "200" with a matching version schedules a delayed runnable that chooses the next screen from
 * a cutoff date and a saved login flag. A mismatch opens the update dialog, any other outcome
 * shows the network error alert, and handle and runnable are shared with onBackPressed so pending
 * navigation can be cancelled.
 */
package com.lanridor.risingsplayers.auth;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.lanridor.risingsplayers.R;
import com.lanridor.risingsplayers.activities.BaseActivity;
import com.lanridor.risingsplayers.activities.GrandOpeningActivity;
import com.lanridor.risingsplayers.activities.HomeActivity;
import com.lanridor.risingsplayers.parsers.GetAppVersionParser;
import com.lanridor.risingsplayers.utils.CommonMethod;
import com.lanridor.risingsplayers.utils.HttpUtility;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.io.IOException;
import java.util.Calendar;

public class SplashActivity extends BaseActivity {
    private Handler handle;
    /**
     * Delay in milliseconds before the navigation runnable runs once the version check passes, so
     * 4000 gives four seconds on the splash.
     */
    private static int SPLASH_TIME_OUT = 4000;
    /**
     * Kept in a field so onBackPressed can remove this exact instance from handle; it stays null
     * until a version match schedules it.
     */
    Runnable runnable;
    private ProgressDialog pDialog;
    private LinearLayout lytSplash;
    private ImageView txtTitleImage;
    private Animation fadeInAnimation;
    private String currentVersion;
    /**
     * Raw first line of the version reply, written on the background thread and read in
     * onPostExecute after doInBackground has returned.
     */
    private String mResponce;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_slpash);

        pDialog = new ProgressDialog(this);
        pDialog.setMessage("Loading...");
        pDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        pDialog.setCancelable(false);

        lytSplash = findViewById(R.id.lytSplash);
        DisplayMetrics displayMetrics = lytSplash.getResources().getDisplayMetrics();
        int screenWidth = displayMetrics.widthPixels;
        txtTitleImage = findViewById(R.id.txtTitleImage);
        // Sizes the square title image to 80 percent of screen width: on a 1080 pixel wide screen
        // both sides become 1080*80/100 = 864 pixels, multiplying first so integer division loses
        // nothing.
        txtTitleImage.getLayoutParams().height = screenWidth * 80 / 100;
        txtTitleImage.getLayoutParams().width = screenWidth * 80 / 100;
        fadeInAnimation = AnimationUtils.loadAnimation(SplashActivity.this, R.anim.fade_in_delay);
        txtTitleImage.startAnimation(fadeInAnimation);
        if (Build.VERSION.SDK_INT >= 21) {
            final View decorView = getWindow().getDecorView();
            // Lets the layout extend under the status bar, which changeStatusBarColor then makes
            // transparent on the same API levels.
            final int uiOptions = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
            decorView.setSystemUiVisibility(uiOptions);
        }
        changeStatusBarColor();
        // Must run before the version task starts, because onPostExecute compares the reply
        // against currentVersion.
        forceUpdate();
        if (CommonMethod.isOnline(this)) {
            // Without a network no request is made, so the splash stays on the alert and never
            // navigates.
            new GetCurretnVersionAsync().execute();
        } else {
            CommonMethod.showAlert(getString(R.string.networkError_Message), SplashActivity.this);
        }
    }

    private void changeStatusBarColor() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            // This flag is required for setStatusBarColor to take effect.
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
        }
    }

    /**
     * Reads the installed package's versionName into currentVersion; flags of 0 request no extra
     * package details.
     */
    public void forceUpdate() {
        PackageManager packageManager = this.getPackageManager();
        PackageInfo packageInfo = null;
        try {
            packageInfo = packageManager.getPackageInfo(getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        currentVersion = packageInfo.versionName;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // handle is null until the version check schedules navigation, so removal is only
        // attempted once a runnable exists.
        if (handle != null) {
            handle.removeCallbacks(runnable);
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
     * Sends a GET to the version endpoint and keeps only the first reply line in mResponce; on an
     * IOException or an empty reply, mResponce keeps its earlier value, which is null the first
     * time.
     */
    private String getAppVersion() {
        try {
            HttpUtility.sendGetRequest("https://sports-app.example/api/AppVersion");
            String[] response = HttpUtility.readMultipleLinesRespone();
            if (response.length > 0) {
                mResponce = response[0];
                System.out.println("app_version_response : " + mResponce);
                return mResponce;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        HttpUtility.disconnect();
        return mResponce;
    }

    private class GetCurretnVersionAsync extends AsyncTask<String, Void, String> {
        /**
         * Stays null when Gson throws or mResponce is null, and onPostExecute treats that as a
         * network failure.
         */
        GetAppVersionParser getAppVersionParser;

        @Override
        protected void onPreExecute() {
            showProgressDialog();
        }

        @Override
        protected String doInBackground(String... params) {
            // The return value is ignored; the reply reaches onPostExecute through the shared
            // mResponce field rather than through result.
            getAppVersion();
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
                getAppVersionParser = gson.fromJson(mResponce, GetAppVersionParser.class);
            } catch (JsonSyntaxException e) {
                System.out.println("Exception_youtube: " + e.getMessage());
                e.printStackTrace();
            }

            if (getAppVersionParser != null) {
                // Only the exact string "200" continues; any other status, including a missing
                // one, shows the network error alert.
                if ("200".equals(getAppVersionParser.StatusCode)) {
                    // Plain string equality, so "1.0" and "1.0.0" count as different and lead to
                    // the update dialog.
                    if (currentVersion.equals(getAppVersionParser.Appversion)) {
                        handle = new Handler();
                        handle.postDelayed(runnable = new Runnable() {
                            @Override
                            public void run() {
                                // The preference store is opened for the isLogin read and closed
                                // again at the end of this runnable.
                                prefManager.connectDB();
                                Calendar currrentDate = Calendar.getInstance();
                                long epoch_currentDate = currrentDate.getTimeInMillis();
                                Calendar date = Calendar.getInstance();
                                // The cutoff starts from the current time with only day, month and
                                // year replaced, so it keeps today's hour and minutes; Calendar
                                // months are zero-based.
                                date.set(Calendar.DAY_OF_MONTH, 20);
                                date.set(Calendar.MONTH, 11);
                                date.set(Calendar.YEAR, 2018);
                                long epoch = date.getTimeInMillis();
                                System.out.println("currrentDate: " + epoch_currentDate);
                                // Until 20 December 2018 the grand opening screen is shown instead
                                if (epoch_currentDate > epoch) {
                                    // A stored isLogin of true goes straight to HomeActivity,
                                    // otherwise to IntroductionActivity; each branch calls finish
                                    // so Back does not return to the splash.
                                    if (prefManager.getBoolean("isLogin")) {
                                        Intent i = new Intent(SplashActivity.this, HomeActivity.class);
                                        startActivity(i);
                                        finish();
                                    } else {
                                        Intent nextScreen = new Intent(SplashActivity.this, IntroductionActivity.class);
                                        startActivity(nextScreen);
                                        finish();
                                    }
                                } else {
                                    startActivity(new Intent(SplashActivity.this, GrandOpeningActivity.class));
                                    finish();
                                }

                                prefManager.closeDB();
                            }
                        }, SPLASH_TIME_OUT);
                    } else {
                        showForceUpdateDialog();
                    }
                } else {
                    CommonMethod.showAlert(getString(R.string.networkError_Message), SplashActivity.this);
                }
            } else {
                CommonMethod.showAlert(getString(R.string.networkError_Message), SplashActivity.this);
            }
        }

    }

    /**
     * Offers a single button that opens the app's store page through a market URI; the splash
     * stays behind the dialog and no navigation is scheduled.
     */
    public void showForceUpdateDialog() {
        final Dialog dialog = new Dialog(SplashActivity.this);
        dialog.setContentView(R.layout.force_update_dialog);
        Button btnNow = (Button) dialog.findViewById(R.id.btnNow);
        btnNow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse("market://details?id=" + getPackageName())));
                dialog.dismiss();
            }
        });
        dialog.show();
    }
}
