/*
 * Gives every screen the application object, by casting the application context, and a scheduler
 * that runs member API results on the main looper by posting each to a handler.
 */
package jp.co.gartetor.lhememberapp.activities;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import io.reactivex.Scheduler;
import io.reactivex.schedulers.Schedulers;

import jp.co.gartetor.lhememberapp.LMApplication;

/**
 * Base of the app's screens.
 */
public class BaseActivity extends Activity {
    /**
     * Delivers the member API's results on the main thread.
     */
    public static final Scheduler MAIN_THREAD = Schedulers.from(new Handler(Looper.getMainLooper())::post);

    public LMApplication getApp() {
        return (LMApplication) getApplicationContext();
    }
}
