/*
 * Turns incoming Firebase data messages into small notifications whose tap opens SplashActivity,
 * using the contentTitle and message keys from the payload. Messages with an empty data map
 * produce no notification. Failures while building the notification are logged, not thrown.
 */
package com.lanridor.risingsplayers.fcm;

import android.content.Intent;
import android.util.Log;

import com.lanridor.risingsplayers.auth.SplashActivity;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import org.json.JSONException;
import org.json.JSONObject;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

    private static final String TAG = "MyFirebaseMsgService";

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {

        // Notification-only messages arrive with an empty data map and are skipped here.
        if (remoteMessage.getData().size() > 0) {
            Log.e(TAG, "Data Payload: " + remoteMessage.getData().toString());
            try {
                // A missing key gives null from the map, and that null is passed on to
                // showSmallNotification unchanged.
                String contentTitle = remoteMessage.getData().get("contentTitle");
                String message = remoteMessage.getData().get("message");
                MyNotificationManager notificationManager = new MyNotificationManager(getApplicationContext());
                notificationManager.showSmallNotification(contentTitle, message, new Intent(getApplicationContext(), SplashActivity.class));
            } catch (Exception e) {
                Log.e(TAG, "Exception: " + e.getMessage());
            }
        }
    }

    /**
     * Uses the same notification path as onMessageReceived, but reads a JSONObject; getString
     * throws JSONException when either key is absent, so no notification is shown in that case.
     */
    private void sendPushNotification(JSONObject json) {
        try {
            String title = json.getString("contentTitle");
            String message = json.getString("message");

            MyNotificationManager notificationManager = new MyNotificationManager(getApplicationContext());
            notificationManager.showSmallNotification(title, message, new Intent(getApplicationContext(), SplashActivity.class));

        } catch (JSONException e) {
            Log.e(TAG, "Json Exception: " + e.getMessage());
        } catch (Exception e) {
            Log.e(TAG, "Exception: " + e.getMessage());
        }
    }
}
