/*
 * Checks that once the home screen is up, the review request is recorded in the app's settings and
 * launched from three places: the home activity, and a ReviewFragment and a ReviewPromptFragment
 * attached to a separate plain host activity. Each launch is checked against its own
 * reviewManager, so a launch counted on one holder says nothing about the others.
 */
package app.actions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;

import app.home.ui.ReviewFragment;
import app.home.ui.ReviewPromptFragment;

import java.util.Collections;

import jp.co.gartetor.lhememberapp.AppTestSupport;
import jp.co.gartetor.lhememberapp.LMApplication;
import jp.co.gartetor.lhememberapp.R;
import jp.co.gartetor.lhememberapp.activities.HomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ReviewFlowTest extends AppTestSupport {

    @Test
    public void aGrantedReviewIsStampedAndLaunchedFromHomeAndBothFragments() {
        LMApplication app = app();
        // Taken in whole seconds before the home screen starts, so the stored stamp, also in
        // seconds, can be bounded on both sides below.
        long before = System.currentTimeMillis() / 1000;
        HomeActivity home = home(new Intent()).get();
        // Runs the tasks posted to the main looper, so work started by the home screen finishes
        // before the fragments are added.
        shadowOf(Looper.getMainLooper()).idle();
        ReviewFragment review = new ReviewFragment();
        ReviewPromptFragment prompt = new ReviewPromptFragment();
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // commitNow attaches both fragments at once and with no view container, before the looper
        // is idled again.
        host.getFragmentManager().beginTransaction().add(review, "review").add(prompt, "prompt").commitNow();
        shadowOf(Looper.getMainLooper()).idle();

        SharedPreferences preferences = app.getSettings().preferences;
        assertTrue(preferences.getBoolean(app.getString(R.string.pref_key_review_prompt), false));
        long stamped = preferences.getLong(app.getString(R.string.pref_key_review_time), 0L);
        // Both bounds use the same truncation to seconds, so a stamp taken in the same second as
        // either read still passes.
        assertTrue(before <= stamped && stamped <= System.currentTimeMillis() / 1000);
        assertEquals(1, home.reviewManager.launched.size());
        assertNotNull(review.reviewData);
        // Each fragment's manager must hold exactly one launch, of the review data that same
        // fragment obtained.
        assertEquals(Collections.singletonList(review.reviewData), review.reviewManager.launched);
        assertNotNull(prompt.reviewData);
        assertEquals(Collections.singletonList(prompt.reviewData), prompt.reviewManager.launched);
    }
}
