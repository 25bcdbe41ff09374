/*
 * Wraps the intent in a PendingIntent and makes sure the notification channel exists on Android 8
 * and later. It then posts one auto-cancelling notification whose expanded view shows the full
 * message.
 */
package com.lanridor.risingsplayers.fcm;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.v4.app.NotificationCompat;

import com.lanridor.risingsplayers.R;

/**
 * Shows a push message as a notification that opens the given screen when tapped.
 */
public class MyNotificationManager {
    private static final String CHANNEL_ID = "rising_players";
    /**
     * Used as both the notification id and the PendingIntent request code, so each new
     * notification replaces the one showing.
     */
    private static final int NOTIFICATION_ID = 101;
    private Context mCtx;

    public MyNotificationManager(Context mCtx) {
        this.mCtx = mCtx;
    }

    public void showSmallNotification(String title, String message, Intent intent) {
        // Flags are set on the caller's Intent itself, and CLEAR_TOP closes activities above the
        // target if it is already running in the task.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // With a fixed request code, FLAG_UPDATE_CURRENT reuses the existing PendingIntent and
        // swaps in this intent's extras.
        PendingIntent resultPendingIntent = PendingIntent.getActivity(mCtx, NOTIFICATION_ID, intent,
                PendingIntent.FLAG_UPDATE_CURRENT);

        NotificationManager notificationManager = (NotificationManager) mCtx.getSystemService(Context.NOTIFICATION_SERVICE);
        // From Android 8 a notification shows only through a channel
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Repeating this for an id that already exists does not add a second channel, so it
            // can run on every call.
            notificationManager.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
                    mCtx.getString(R.string.app_name), NotificationManager.IMPORTANCE_DEFAULT));
        }

        Notification notification = new NotificationCompat.Builder(mCtx, CHANNEL_ID)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setContentTitle(title)
                .setContentText(message)
                .setStyle(new NotificationCompat.BigTextStyle().bigText(message))
                .setContentIntent(resultPendingIntent)
                .setAutoCancel(true)
                .build();
        notificationManager.notify(NOTIFICATION_ID, notification);
    }
}
