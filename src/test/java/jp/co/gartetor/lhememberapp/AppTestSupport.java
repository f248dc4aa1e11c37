/*
 * Gives the app's tests a signed-in home screen and a way to catch the activities the app starts,
 * polling through ServerSupport's await.
 */
package jp.co.gartetor.lhememberapp;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import app.data.AppPrefs;


import jp.co.gartetor.lhememberapp.activities.HomeActivity;
import jp.co.gartetor.lhememberapp.activities.SplashActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import standin.ServerSupport;

/**
 * The app's tests run it against the stand-in server, driving the main looper as the host does.
 */
public abstract class AppTestSupport extends ServerSupport {
    /**
     * The cast holds only for tests run with LMApplication as the application.
     */
    protected static LMApplication app() {
        return (LMApplication) RuntimeEnvironment.getApplication();
    }

    /** The next activity the app starts, as the host starts it. */
    protected static <T extends Activity> ActivityController<T> next(Class<T> type) {
        // A one-slot array lets the lambda keep the intent it found.
        Intent[] started = new Intent[1];
        // Each poll takes the next started intent off the queue, so an intent for another activity
        // that comes first is consumed and fails the check below.
        await("a started " + type.getSimpleName(), () -> (started[0] = shadowOf(app()).getNextStartedActivity()) != null);
        assertEquals(type.getName(), started[0].getComponent().getClassName());
        // Built from the captured intent so the activity gets its extras.
        return Robolectric.buildActivity(type, started[0]).setup();
    }

    /** A signed-in member who answered the questionnaire, at the home screen. */
    protected static ActivityController<HomeActivity> home(Intent splashIntent) {
        // commit writes synchronously, so the splash screen sees both values.
        app().getPreferenceStore().prefs.edit().putString("accountEmail", "member@example.com").commit();
        app().getSettings().preferences.edit().putBoolean("questionnaireDone", true).commit();
        Robolectric.buildActivity(SplashActivity.class, splashIntent).setup();
        ActivityController<HomeActivity> home = next(HomeActivity.class);
        // Returns only once the SDK has a user id, so tests can read it.
        await("the SDK's user", () -> AppPrefs.hasUserId(app()));
        return home;
    }
}
