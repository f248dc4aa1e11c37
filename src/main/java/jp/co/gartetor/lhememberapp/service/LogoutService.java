/*
 * Clears the push SDK's session and message id, then stops itself for this start id only, so a
 * later start still runs. START_NOT_STICKY keeps the system from restarting it after it is killed.
 */
package jp.co.gartetor.lhememberapp.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import jp.elberel.sdk.ElbeRel;

/**
 * Started at logout: the push SDK's activity logs stop carrying the member's session and message.
 */
public class LogoutService extends Service {
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        ElbeRel.clearActivitySession(getApplicationContext());
        ElbeRel.clearActivityMessageId(getApplicationContext());
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
