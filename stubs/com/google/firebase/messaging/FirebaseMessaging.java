// Stand-in for Firebase Cloud Messaging's FirebaseMessaging (the push service can't be had here):
// issues a token on this device and keeps it until it is deleted.
package com.google.firebase.messaging;

import com.google.android.gms.tasks.Task;

import java.util.UUID;

public class FirebaseMessaging {
    private static final FirebaseMessaging INSTANCE = new FirebaseMessaging();

    private String token;

    public static FirebaseMessaging getInstance() {
        return INSTANCE;
    }

    public synchronized Task<String> getToken() {
        if (token == null) {
            // Made locally here; real FirebaseMessaging gets its token from FCM's servers.
            token = UUID.randomUUID().toString();
        }
        return new Task<>(token, null);
    }

    public synchronized Task<Void> deleteToken() {
        token = null;
        return new Task<>(null, null);
    }
}
