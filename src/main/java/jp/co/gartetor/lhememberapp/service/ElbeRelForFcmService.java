/*
 * Turns incoming Firebase data messages into system notifications that open SplashActivity. A
 * message with an empty data map, or one arriving while the stored notification flag is off, is
 * dropped; otherwise the title and body come from the notification payload and message_id and url
 * from the data map. The numeric message_id serves as both the notification ID and the
 * PendingIntent request code, so a repeated ID replaces the earlier notification. The sound and
 * vibration preferences choose the notification defaults.
 */
package jp.co.gartetor.lhememberapp.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.util.Map;

import jp.co.gartetor.lhememberapp.LMApplication;
import jp.co.gartetor.lhememberapp.R;
import jp.co.gartetor.lhememberapp.activities.SplashActivity;

import compat.NotificationBuilder;

public class ElbeRelForFcmService extends FirebaseMessagingService {
    @Override
    public final void onMessageReceived(RemoteMessage remoteMessage) {
        super.onMessageReceived(remoteMessage);

        Map<String, String> data = remoteMessage.getData();
        RemoteMessage.Notification pemNotify = remoteMessage.getNotification();

        // Checked before any preference is read: a message with no data keys is never shown by
        // this method, even when it has a notification payload.
        if (data.isEmpty()) {
            return;
        }

        // All three flags default to true, so a user who never changed settings gets notifications
        // with sound and vibration. The application object must be an LMApplication for the cast
        // to succeed.
        final boolean notifyFlg = ((LMApplication) getApplicationContext()).getSettings().preferences
                .getBoolean("notificationFlg", true);
        final boolean sound = ((LMApplication) getApplicationContext()).getSettings().preferences
                .getBoolean("soundFlg", true);
        final boolean vibration = ((LMApplication) getApplicationContext()).getSettings().preferences
                .getBoolean("vibrationFlg", true);

        if (!notifyFlg) {
            return;
        }

        // A data-only message has no notification payload, and is shown without title and body.
        String title = pemNotify == null ? null : pemNotify.getTitle();
        String message = pemNotify == null ? null : pemNotify.getBody();

        String message_id = data.get("message_id");
        String url = data.get("url");

        NotificationManager nManager = (NotificationManager) getApplicationContext().
                getSystemService(Context.NOTIFICATION_SERVICE);

        // message_id must be a decimal int string; a missing key or any other text makes parseInt
        // throw, and nothing is shown.
        int notifyID = Integer.parseInt(message_id);

        // Android 8.0 and later need a channel before posting; creating channel-01 again on every
        // message leaves an existing channel's user settings unchanged.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel("channel-01",
                    "Channel Name",
                    NotificationManager.IMPORTANCE_HIGH);
            nManager.createNotificationChannel(channel);
        }
        NotificationBuilder nBuilder = new NotificationBuilder(getApplicationContext(), "channel-01");
        String tickerText = getString(R.string.app_name);
        nBuilder.notification.tickerText = NotificationBuilder.limitText(tickerText);
        nBuilder.notification.icon = R.drawable.app_icon;
        nBuilder.setAutoCancel(true);

        nBuilder.contentTitle = NotificationBuilder.limitText(title);
        nBuilder.contentText = NotificationBuilder.limitText(message);
        // Maps the two flags onto defaults: sound only, vibration only, neither (0), or sound plus
        // vibration when both are true.
        if (sound && !vibration) {
            nBuilder.setDefaults(Notification.DEFAULT_SOUND);
        } else if (!sound && vibration){
            nBuilder.setDefaults(Notification.DEFAULT_VIBRATE);
        } else if (!sound && !vibration) {
            nBuilder.setDefaults(0);
        } else {
            nBuilder.setDefaults(Notification.DEFAULT_SOUND | Notification.DEFAULT_VIBRATE);
        }

        // Explicit intent to SplashActivity; the url extra is null when the data map lacks that
        // key.
        Intent notificationIntent = new Intent();
        notificationIntent.setClass(getApplicationContext(), SplashActivity.class);
        notificationIntent.putExtra("url", url);
        notificationIntent.putExtra("message_id", message_id);

        // Each notification's request code is its ID, so FLAG_CANCEL_CURRENT cancels only the
        // intent of a notification with the same message ID.
        PendingIntent contentIntent = PendingIntent.getActivity(getApplicationContext(),
                notifyID,
                notificationIntent,
                PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        nBuilder.contentIntent = contentIntent;
        // Posting with an ID that is already shown replaces that notification instead of adding a
        // second one.
        nManager.notify(notifyID, nBuilder.build());
    }
}
