// Stand-in for the Android part of greenrobot EventBus (the "eventbus" AAR, which cannot go on
// Maven's class path here; eventbus-java looks for this class when it runs on Android): logs
// through android.util.Log and delivers main-thread events through the main looper.
package org.greenrobot.eventbus.android;

import android.os.Looper;
import android.util.Log;

import java.util.logging.Level;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.HandlerPoster;
import org.greenrobot.eventbus.Logger;
import org.greenrobot.eventbus.MainThreadSupport;
import org.greenrobot.eventbus.Poster;

public class AndroidComponentsImpl extends AndroidComponents {

    public AndroidComponentsImpl() {
        super(new Logger() {
            @Override
            public void log(Level level, String message) {
                // Only WARN or DEBUG here: EventBus's AndroidLogger also uses VERBOSE, INFO and
                // ERROR, so SEVERE logs at ERROR there but WARN here.
                Log.println(level.intValue() >= Level.WARNING.intValue() ? Log.WARN : Log.DEBUG, "EventBus", message);
            }

            @Override
            public void log(Level level, String message, Throwable error) {
                log(level, message + "\n" + Log.getStackTraceString(error));
            }
        }, new MainThreadSupport() {
            @Override
            public boolean isMainThread() {
                return Looper.getMainLooper() == Looper.myLooper();
            }

            @Override
            public Poster createPoster(EventBus eventBus) {
                return new HandlerPoster(eventBus, Looper.getMainLooper());
            }
        });
    }
}
