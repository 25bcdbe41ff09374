package com.lanridor.risingsplayers.media;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.lanridor.risingsplayers.AppTest;
import com.lanridor.risingsplayers.constants.SharedPreferenceManager;

import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** What the media tests share: signing a user in, reaching list rows, following the screens. */
abstract class MediaTest extends AppTest {

    static void signIn(Activity context, String userId, String fullName) {
        SharedPreferenceManager prefs = new SharedPreferenceManager(context);
        prefs.connectDB();
        prefs.setString("UserId", userId);
        prefs.setString("FullName", fullName);
        prefs.closeDB();
    }

    /** Waits for the list's rows and returns the one at the position, laid out as on screen. */
    static View row(RecyclerView list, int position) throws Exception {
        waitFor(() -> list.getAdapter() != null);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 6000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Starts the screen the last one opened, checking it is the expected one. */
    static <T extends Activity> T follow(Activity from, Class<T> screen) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    static AppCompatActivity host(Fragment fragment) {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return host;
    }

    static String loadedUrl(WebView webView) {
        return shadowOf(webView).getLastLoadedUrl();
    }

    /** The page of a screen that is only a WebView. */
    static String pageOf(Activity activity) {
        return loadedUrl((WebView) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0));
    }
}
