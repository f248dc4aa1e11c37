// Stand-in for Firebase Cloud Messaging's FirebaseMessagingService (the push service can't be had
// here): a Service that hears new tokens and received messages.
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class FirebaseMessagingService extends Service {

    public void onNewToken(String token) {
    }

    public void onMessageReceived(RemoteMessage message) {
    }

    /**
     * Null here; the real one returns a binder.
     */
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
