/*
 * Runs the app's screens one after another from the splash screen for a person to watch, printing
 * the visible text of each. launch builds an activity, lets settle run its main looper until it
 * starts another, prints it, then builds the next screen from the started intent; it stops at the
 * first screen that starts nothing within settle's limit. Unlike the test classes it uses
 * RobolectricTestRunner directly and needs the server address in a system property.
 */
package com.lanridor.risingsplayers.start;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lanridor.risingsplayers.auth.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * Launches the app from SplashActivity against a stand-in server started on its own, and prints what
 * each screen shows on the way (see the README).
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    /**
     * Static so a dialog already printed under one screen is not printed again under the next,
     * since getLatestDialog is not tied to any screen.
     */
    private static Dialog printedDialog;

    @Test
    public void launch() throws Exception {
        // The run fails at once with this message when the property is absent.
        assertNotNull("Start the stand-in server and give its address: -Drisingsplayers.server=http://127.0.0.1:8080",
                System.getProperty("risingsplayers.server"));
        Activity screen = Robolectric.buildActivity(SplashActivity.class).setup().get();
        while (screen != null) {
            Intent next = settle(screen);
            print(screen);
            screen = next == null ? null : Robolectric.buildActivity(
                    Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
        }
    }

    /** Lets the screen work for a few seconds of its own clock; gives the screen it starts, if any. */
    private static Intent settle(Activity activity) throws Exception {
        // Up to 60 rounds, each moving the main looper's clock 100 ms and sleeping 50 ms of real
        // time so other threads can progress: about six seconds of the screen's clock.
        // peekNextStartedActivity leaves the intent queued, so the final getNextStartedActivity
        // still returns it, or null.
        for (int i = 0; i < 60 && shadowOf(activity).peekNextStartedActivity() == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
        }
        return shadowOf(activity).getNextStartedActivity();
    }

    private static void print(Activity activity) {
        System.out.println("== " + activity.getClass().getSimpleName());
        print(activity.getWindow().getDecorView(), "  ");
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog != printedDialog && dialog.isShowing()) {
            printedDialog = dialog;
            System.out.println("  [dialog]");
            print(dialog.getWindow().getDecorView(), "    ");
        }
    }

    private static void print(View view, String indent) {
        // A hidden view hides its whole subtree, because the return comes before the recursion
        // into children.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            // Buttons and edit fields are TextViews too; an empty one prints its hint in brackets
            // instead.
            if (text.getText().length() > 0) {
                System.out.println(indent + text.getText());
            } else if (text.getHint() != null) {
                System.out.println(indent + "[" + text.getHint() + "]");
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                // Children keep the parent's indent, so the output is a flat list.
                print(((ViewGroup) view).getChildAt(i), indent);
            }
        }
    }
}
