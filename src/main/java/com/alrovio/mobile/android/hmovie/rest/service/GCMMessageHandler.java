/*
 * Turns each incoming push message into a tappable system notification. onMessageReceived pulls
 * the "message", "content_type" and "id" strings from the bundle and hands them to
 * createNotification. That method picks the target screen, wraps it in a back stack and posts the
 * notification under one fixed ID. The shared intent field is overwritten on every message.
 */
package com.alrovio.mobile.android.hmovie.rest.service;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;
import android.support.v4.app.TaskStackBuilder;

import com.google.android.gms.gcm.GcmListenerService;
import com.alrovio.mobile.android.hmovie.R;
import com.alrovio.mobile.android.hmovie.activity.DetailActivity;
import com.alrovio.mobile.android.hmovie.activity.WebviewDetailHTMLActivity;

public class GCMMessageHandler extends GcmListenerService {

    /**
     * Holds the intent built by the latest createNotification call; each new message replaces it.
     */
    Intent intent;
    /**
     * Passed to notify for every message, so a new push replaces the notification still showing
     * instead of adding a second one.
     */
    public static final int MESSAGE_NOTIFICATION_ID = 435345;
    @Override
    public void onMessageReceived(String from, Bundle data) {
        String message = data.getString("message");
        String content_type, id;
        content_type = data.getString("content_type");
        id = data.getString("id");
        createNotification(message, content_type, id);
    }

    private void createNotification(String body, String content_type, String id) {
        Context context = getBaseContext();
        TaskStackBuilder stackBuilder = TaskStackBuilder.create(this);
        // A substring test, so any type containing "news" opens the web view; every other type
        // opens DetailActivity.
        if (content_type.contains("news")) {
            intent = new Intent(this, WebviewDetailHTMLActivity.class);
            intent.putExtra("id", id);
            // Adds the parent chain declared for the activity, so Back from the opened screen
            // stays inside the app.
            stackBuilder.addParentStack(WebviewDetailHTMLActivity.class);
        } else {
            intent = new Intent(this, DetailActivity.class);
            intent.putExtra("id", id);
            intent.putExtra("btnShow", true);
            intent.putExtra("exclusive", false);
            stackBuilder.addParentStack(DetailActivity.class);
        }

        stackBuilder.addNextIntent(intent);
        // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent and replaces its
        // extras, so a tap always opens the newest message's id.
        PendingIntent contentIntent = stackBuilder.getPendingIntent(0,PendingIntent.FLAG_UPDATE_CURRENT);

        NotificationCompat.Builder mBuilder =
                new NotificationCompat.Builder(context)
                        .setSmallIcon(getNotificationIcon())
                        .setLargeIcon(
                                BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_launcher_hmovie))
                        .setContentTitle(context.getString(R.string.app_displayname))
                        .setContentText(body)
                        .setVibrate(new long[]{100, 250})
                        .setDefaults(Notification.DEFAULT_SOUND)
                        .setAutoCancel(true)
                        .setContentIntent(contentIntent);


        NotificationManager mNotificationManager = (NotificationManager)
                context.getSystemService(Context.NOTIFICATION_SERVICE);
        mNotificationManager.notify(MESSAGE_NOTIFICATION_ID, mBuilder.build());
    }

    private int getNotificationIcon() {
        // API 21 and above get the dedicated notification icon; older versions use the launcher
        // icon.
        boolean useWhiteIcon = (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP);
        return useWhiteIcon ? R.drawable.hmovie_icon_notification : R.drawable.ic_launcher_hmovie;
    }
}
