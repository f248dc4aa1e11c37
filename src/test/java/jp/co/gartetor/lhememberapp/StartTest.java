/*
 * Checks the app's start paths under Robolectric: the splash routing to login or to the
 * questionnaire, a tapped notification opening its page at home, the splash fallback when layout
 * settings can't be loaded, and sign-in storing the account. It also covers taps on the home menu,
 * token registration with the server, and how the FCM service turns push messages into
 * notifications. Tests that need a started screen use next to pick up the activity the previous
 * one launched. A test that stops the server starts it again before it returns.
 */
package jp.co.gartetor.lhememberapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.widget.LinearLayout;

import app.alert.AppDialog;
import app.home.ui.PrefectureSelectFragment;

import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.messaging.RemoteMessage;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import jp.co.gartetor.lhememberapp.activities.HomeActivity;
import jp.co.gartetor.lhememberapp.activities.LoginActivity;
import jp.co.gartetor.lhememberapp.activities.SplashActivity;
import jp.co.gartetor.lhememberapp.service.ElbeRelForFcmService;
import jp.elberel.sdk.ElbeRel;
import jp.elberel.sdk.callback.OnDevicesApiListener;
import jp.elberel.sdk.response.DevicesResponse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class StartTest extends AppTestSupport {

    @Test
    public void withoutAnAccountTheLoginScreenOpens() {
        Robolectric.buildActivity(SplashActivity.class).setup();
        LoginActivity login = next(LoginActivity.class).get();
        // With no stored account the splash hands over to LoginActivity, which loads the server's
        // login page.
        assertEquals("https://localhost:8443/web/login", login.loginPage.url);
    }

    @Test
    public void beforeTheQuestionnaireIsDoneItIsShown() {
        // Storing only an email counts as a signed-in member who hasn't done the questionnaire, so
        // the splash shows PrefectureSelectFragment and starts no other activity.
        app().getPreferenceStore().prefs.edit().putString("accountEmail", "member@example.com").commit();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        await("the questionnaire", () -> splash.getFragmentManager().findFragmentById(R.id.splash_root) instanceof PrefectureSelectFragment);
        assertNull(shadowOf(app()).getNextStartedActivity());
    }

    @Test
    public void aTappedNotificationsPageOpensAtHome() {
        // The extras match what a push notification's content intent carries: the page URL and the
        // message id.
        Intent tapped = new Intent().putExtra("url", "https://localhost:8443/web/notices").putExtra("message_id", "7");
        HomeActivity home = home(tapped).get();
        assertEquals("https://localhost:8443/web/notices", home.webPage.url);
        assertEquals("screenNotice", home.webPage.screenName);
    }

    @Test
    public void withoutTheLayoutSettingsTheSplashRetriesOnceThenOffersRetryOrClose() throws Exception {
        // With the server stopped, every layout settings request fails. The finally block starts
        // it again on the default port, so the shared server field is live for the next test.
        server.stop();
        try {
            SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
            await("the fallback", () -> ShadowDialog.getLatestDialog() instanceof AppDialog);
            // The splash has made 3 attempts by the time the retry-or-close dialog appears; the
            // negative button then finishes the splash.
            assertEquals(3, splash.attemptCount);
            AppDialog dialog = (AppDialog) ShadowDialog.getLatestDialog();
            dialog.alert.mButtonNegative.performClick();
            await("the close", splash::isFinishing);
        } finally {
            server = StandInServer.start(StandInServer.DEFAULT_PORT, StandInServer.MESSAGES);
        }
    }

    @Test
    public void aMemberSignsInAndTheStartGoesOn() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.signIn("member@example.com", "secret");
        // A successful sign-in starts the splash next; the stored member number "10001" and pay
        // status "1" come from the server's login answer.
        next(SplashActivity.class);
        assertEquals("member@example.com", app().getPreferenceStore().prefs.getString("accountEmail", null));
        assertEquals("secret", app().getPreferenceStore().prefs.getString("accountPw", null));
        assertEquals("10001", app().getPreferenceStore().prefs.getString(app().getString(R.string.pref_key_member_no), null));
        assertEquals("1", app().getPreferenceStore().prefs.getString(app().getString(R.string.pref_key_pay_status), null));
    }

    @Test
    public void aWrongPasswordIsRefused() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // A refused sign-in shows an AppDialog, stores no account and leaves the login screen
        // open.
        login.signIn("member@example.com", "wrong");
        await("the refusal", () -> ShadowDialog.getLatestDialog() instanceof AppDialog);
        assertFalse(app().getPreferenceStore().prefs.contains("accountEmail"));
        assertFalse(login.isFinishing());
    }

    @Test
    public void aHomeMenuTapOpensItsPage() {
        HomeActivity home = home(new Intent()).get();
        ((LinearLayout) home.findViewById(R.id.home_menu)).getChildAt(2).performClick();
        // The third menu child opens the ticket movie link from HomeActivity.topModel in a service
        // web view that carries the session.
        assertEquals(HomeActivity.topModel.ticketMovie.href, home.webPage.url);
        assertEquals("screenServiceWebView", home.webPage.screenName);
        assertTrue(home.webPage.sessionFlag);

        ((LinearLayout) home.findViewById(R.id.home_topics)).getChildAt(2).performClick();
        // The third child of the topics layout maps to the second column of the first row of the
        // first topics content.
        assertEquals(HomeActivity.topModel.topics.contents.get(0).rows.get(0).columns.get(1).href, home.webPage.url);
    }

    /** The push token the server holds for this device, one request at a time. */
    private static String tokenOnServer() {
        // A missing token becomes the text "null" through String.valueOf, and a failure becomes
        // the empty string; both end the wait and simply compare unequal with a real token.
        AtomicReference<String> token = new AtomicReference<>();
        ElbeRel.getDevices(app(), new OnDevicesApiListener() {
            public void onSuccessGetDevices(DevicesResponse response) { token.set(String.valueOf(response.getDevice().getDeviceToken())); }
            public void onFailGetDevices(String message, int code) { token.set(""); }
        });
        await("the device", () -> token.get() != null);
        return token.get();
    }

    @Test
    public void atStartTheNotificationSwitchSendsTheTokenToTheServer() {
        String token = FirebaseMessaging.getInstance().getToken().getResult();
        // The token can reach the server some time after start, so each check asks the server
        // again until it holds the device's current token.
        await("the token on the server", () -> token.equals(tokenOnServer()));
    }

    /**
     * The message id also serves as the notification id, as the lookups by 5, 7 and 6 below show.
     */
    private static RemoteMessage push(String id) {
        Map<String, String> data = new HashMap<>();
        data.put("message_id", id);
        data.put("url", "https://localhost:8443/web/notices");
        return new RemoteMessage(data, new RemoteMessage.Notification("Sale", "Points double"));
    }

    @Test
    public void aPushIsShownUnlessNotificationsAreOff() {
        ElbeRelForFcmService service = Robolectric.setupService(ElbeRelForFcmService.class);
        NotificationManager manager = (NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE);
        service.onMessageReceived(push("5"));
        Notification shown = shadowOf(manager).getNotification(5);
        assertNotNull(shown);
        assertEquals("Sale", shown.extras.getString(Notification.EXTRA_TITLE));
        // Notification.DEFAULT_ALL & 3 keeps only DEFAULT_SOUND (1) and DEFAULT_VIBRATE (2), so
        // lights are left out of the defaults.
        assertEquals(Notification.DEFAULT_ALL & 3, shown.defaults);
        // Tapping the notification opens SplashActivity with the message id, so the start path
        // runs before the page is shown.
        Intent opens = shadowOf(shown.contentIntent).getSavedIntent();
        assertEquals(SplashActivity.class.getName(), opens.getComponent().getClassName());
        assertEquals("5", opens.getStringExtra("message_id"));
        service.onMessageReceived(push("4"));
        // A later push with another id leaves the first notification's pending intent usable.
        assertFalse(shadowOf(shown.contentIntent).isCanceled());
        // A data-only message, which has no notification part, is still shown.
        service.onMessageReceived(new RemoteMessage(push("7").getData(), null));
        assertNotNull(shadowOf(manager).getNotification(7));

        // With notificationFlg off in the app settings, a push is dropped and nothing is posted
        // under its id.
        app().getSettings().preferences.edit().putBoolean("notificationFlg", false).commit();
        service.onMessageReceived(push("6"));
        assertNull(shadowOf(manager).getNotification(6));
    }
}
