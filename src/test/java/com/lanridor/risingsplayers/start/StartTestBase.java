package com.lanridor.risingsplayers.start;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.lanridor.risingsplayers.AppTest;
import com.lanridor.risingsplayers.constants.SharedPreferenceManager;

import org.junit.After;
import org.junit.Before;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static org.robolectric.Shadows.shadowOf;

/** The start area's tests: the SMS the stand-in sends, the logged-in user, what a screen shows. */
public abstract class StartTestBase extends AppTest {
    private final ByteArrayOutputStream printed = new ByteArrayOutputStream();
    private PrintStream out;

    @Before
    public void readSms() {
        out = System.out;
        System.setOut(new PrintStream(new OutputStream() {
            @Override
            public void write(int b) {
                out.write(b);
                synchronized (printed) {
                    printed.write(b);
                }
            }
        }, true));
    }

    @After
    public void stopReadingSms() {
        System.setOut(out);
    }

    /** The OTP of the last SMS the stand-in sent to the number. */
    protected String otpSentTo(String mobile) {
        String otp = null;
        synchronized (printed) {
            Matcher m = Pattern.compile("SMS to " + mobile + ": (\\d+) ").matcher(printed.toString());
            while (m.find()) {
                otp = m.group(1);
            }
        }
        return otp;
    }

    /** The preferences as a login of the user leaves them. */
    protected static void loggedInAs(int userId, String name, String mobile) {
        SharedPreferenceManager prefs = prefs();
        prefs.connectDB();
        prefs.setBoolean("isLogin", true);
        prefs.setString("UserId", String.valueOf(userId));
        prefs.setString("FullName", name);
        prefs.setString("Mobile", mobile);
        prefs.closeDB();
    }

    protected static SharedPreferenceManager prefs() {
        return new SharedPreferenceManager(RuntimeEnvironment.getApplication());
    }

    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    protected static void type(View root, int id, String text) {
        ((TextView) root.findViewById(id)).setText(text);
    }

    protected static String alertMessage() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        TextView message = dialog == null || !dialog.isShowing() ? null : (TextView) dialog.findViewById(android.R.id.message);
        return message == null ? null : message.getText().toString();
    }

    /** The screen the activity starts next, once it starts one. */
    protected static Intent nextScreen(Activity activity) throws Exception {
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        return shadowOf(activity).getNextStartedActivity();
    }
}
