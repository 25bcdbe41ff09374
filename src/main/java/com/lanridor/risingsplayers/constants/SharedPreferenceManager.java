/*
 * Wraps the app's private "risingsplayers" preferences. Reads go straight to SharedPreferences,
 * while writes are staged on an editor that connectDB opens and closeDB commits synchronously.
 */
package com.lanridor.risingsplayers.constants;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedPreferenceManager {
    private static final String PREFS_NAME = "risingsplayers";
    private final SharedPreferences preferences;
    private SharedPreferences.Editor editor;

    public SharedPreferenceManager(Context context) {
        preferences = context.getApplicationContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public void connectDB() {
        // Each set call needs this first; without it editor is null and the call throws
        // NullPointerException.
        editor = preferences.edit();
    }

    public void closeDB() {
        if (editor != null) {
            // Staged values are not visible to getString or getBoolean until this commit.
            editor.commit();
            editor = null;
        }
    }

    public String getString(String key) {
        // A missing key reads as an empty string, and getBoolean likewise reads false.
        return preferences.getString(key, "");
    }

    public void setString(String key, String value) {
        editor.putString(key, value);
    }

    public boolean getBoolean(String key) {
        return preferences.getBoolean(key, false);
    }

    public void setBoolean(String key, boolean value) {
        editor.putBoolean(key, value);
    }

    public void setInt(String key, int value) {
        editor.putInt(key, value);
    }
}
