/*
 * Builds each screen from the Intent the previous one started and lets run drive the main looper
 * until that screen starts another activity or goes quiet. Only then does it print the screen, so
 * the printout reflects the screen's start-up work. A null from run ends the walk, and
 * StandInServer stops in finally even if a screen throws.
 */
package launcher;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import standin.StandInServer;

/**
 * Starts the stand-in server, then launches the app from its manifest's launcher under
 * Robolectric and prints what each screen it reaches shows. It does the host's part only: it
 * starts the activities the app asks for and runs the main looper.
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {

    @Test
    public void launch() throws Exception {
        StandInServer server = StandInServer.start(StandInServer.DEFAULT_PORT, StandInServer.MESSAGES);
        try {
            Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                    .setPackage(RuntimeEnvironment.getApplication().getPackageName());
            // An empty match list makes get(0) throw IndexOutOfBoundsException before any screen
            // runs.
            ResolveInfo launcher = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(main, 0).get(0);
            // setClassName changes main itself and returns it, giving the explicit component whose
            // class name the loop reads back.
            Intent next = main.setClassName(launcher.activityInfo.packageName, launcher.activityInfo.name);
            while (next != null) {
                // Handing over the Intent keeps the extras the previous screen put in; setup()
                // takes the activity through create, start, post-create, resume and visible before
                // get() returns it.
                Activity screen = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
                next = run(screen);
                print(screen);
            }
        } finally {
            server.stop();
        }
    }

    // Runs the main looper until the app starts another activity or has been quiet for 3 s.
    private static Intent run(Activity screen) {
        // 60 rounds of 50 ms idling make the 3 s of looper time; the sleeps add about as much wall
        // time.
        for (int quiet = 0; quiet < 60; quiet++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            // Each call takes the oldest recorded start, so a second start in one round stays
            // queued and is returned during the next screen's run.
            Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (started != null) {
                return started;
            }
            try {
                // Gives other threads real time to answer before the next round idles the looper.
                Thread.sleep(50);
            } catch (InterruptedException e) {
                return null;
            }
        }
        return null;
    }

    private static void print(Activity screen) {
        System.out.println("== " + screen.getClass().getSimpleName() + (screen.isFinishing() ? " (finished)" : ""));
        printTexts(screen.getWindow().getDecorView(), "  ");
        // Only the latest dialog of the whole run is checked, and only if it is still showing.
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            System.out.println("  dialog:");
            printTexts(dialog.getWindow().getDecorView(), "    ");
        }
    }

    private static void printTexts(View view, String indent) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            // An empty text falls back to the hint, so an empty field prints its hint; a null or
            // empty hint prints nothing.
            CharSequence shown = text.getText().length() > 0 ? text.getText() : text.getHint();
            if (shown != null && shown.length() > 0) {
                System.out.println(indent + shown);
            }
        } else if (view instanceof android.webkit.WebView && ((android.webkit.WebView) view).getUrl() != null) {
            System.out.println(indent + "[page " + ((android.webkit.WebView) view).getUrl() + "]");
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i), indent);
            }
        }
    }
}
