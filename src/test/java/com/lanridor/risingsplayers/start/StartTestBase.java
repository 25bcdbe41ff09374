package com.lanridor.risingsplayers.start;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.lanridor.risingsplayers.AppTest;

import org.junit.After;
import org.junit.Before;

import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static org.robolectric.Shadows.shadowOf;

/** The start area's tests: the SMS the stand-in sends, typing, the screen opened next. */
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

    protected static void type(View root, int id, String text) {
        ((TextView) root.findViewById(id)).setText(text);
    }

    /** The screen the activity starts next, once it starts one. */
    protected static Intent nextScreen(Activity activity) throws Exception {
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        return shadowOf(activity).getNextStartedActivity();
    }
}
