package app.actions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Looper;

import app.home.ui.ReviewFragment;
import app.home.ui.ReviewPromptFragment;

import java.util.Collections;

import jp.co.gartetor.lhememberapp.LMApplication;
import jp.co.gartetor.lhememberapp.R;
import jp.co.gartetor.lhememberapp.activities.HomeActivity;
import jp.co.gartetor.lhememberapp.network.models.AppReviewModel;
import jp.co.gartetor.lhememberapp.network.models.LayoutSettingModel;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class ReviewFlowTest {
    private static StandInServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StandInServer.start(StandInServer.DEFAULT_PORT, StandInServer.MESSAGES);
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    // HomeActivity is attached but not created: its request is answered here as it would be there.
    @Test
    public void aGrantedReviewIsStampedAndLaunchedFromHomeAndBothFragments() {
        LMApplication app = (LMApplication) RuntimeEnvironment.getApplication();
        app.getRepository().layout = new LayoutSettingModel();
        app.getRepository().layout.appReview = new AppReviewModel();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).get();
        long before = System.currentTimeMillis() / 1000;
        new ActionDispatcher(home, app.getRepository().layout.appReview, "screenHome").onComplete(home.reviewManager.requestReview());
        ReviewFragment review = new ReviewFragment();
        ReviewPromptFragment prompt = new ReviewPromptFragment();
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        host.getFragmentManager().beginTransaction().add(review, "review").add(prompt, "prompt").commitNow();
        shadowOf(Looper.getMainLooper()).idle();

        SharedPreferences preferences = app.getSettings().preferences;
        assertTrue(preferences.getBoolean(app.getString(R.string.pref_key_review_prompt), false));
        long stamped = preferences.getLong(app.getString(R.string.pref_key_review_time), 0L);
        assertTrue(before <= stamped && stamped <= System.currentTimeMillis() / 1000);
        assertEquals(1, home.reviewManager.launched.size());
        assertNotNull(review.reviewData);
        assertEquals(Collections.singletonList(review.reviewData), review.reviewManager.launched);
        assertNotNull(prompt.reviewData);
        assertEquals(Collections.singletonList(prompt.reviewData), prompt.reviewManager.launched);
    }
}
