/*
 * Saves the Firebase instance ID token to the shared preference store under FCM_TOKEN whenever the
 * platform reports a new one, and keeps a copy in refreshedToken for getFcmToken.
 */
package com.lanridor.risingsplayers.fcm;

import android.content.SharedPreferences;

import com.lanridor.risingsplayers.constants.SharedPreferenceManager;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.FirebaseInstanceIdService;

public class GenerateFCMToken extends FirebaseInstanceIdService {
    private static final String PREFS_NAME = "farmview";
    private SharedPreferences prefs;
    private  SharedPreferenceManager manager;
    public String refreshedToken = "";
    public String TAG = "GenerateFCMToken";
    private SharedPreferences.Editor editor;

    @Override
    public void onTokenRefresh() {
        manager = new SharedPreferenceManager(GenerateFCMToken.this);

        refreshedToken = FirebaseInstanceId.getInstance().getToken();

        manager.connectDB();
        manager.setString("FCM_TOKEN", refreshedToken);
        manager.closeDB();
    }
    /**
     * Returns only the token seen by this service instance, which stays empty until onTokenRefresh
     * has run.
     */
    public String getFcmToken() {
        return refreshedToken;
    }
}
