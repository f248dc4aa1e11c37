/*
 * Drives the home screen's settings area through Robolectric. Each settings row must open the
 * right fragment or web page, switches must keep their flags and turn push on and off, logout must
 * clear the stored account, and open pages and dialogs must survive activity recreation. Every
 * test starts from a fresh HomeActivity built in openHome. Clicks replace the fragment in
 * screen_container, and screen() applies pending fragment transactions before reading it back, so
 * it must follow any click that changes screens. The last tests cover home actions, the
 * unread-count timer and the delivery order of BroadcastManager.
 */
package jp.co.gartetor.lhememberapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Fragment;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.widget.Switch;
import android.widget.TextView;

import app.alert.AppDialog;
import app.home.ui.NotificationSettingsFragment;
import app.home.ui.SettingsFragment;
import app.home.ui.SoftwareLicenseFragment;
import app.home.ui.WebSettingsFragment;

import broadcast.BroadcastManager;

import java.util.ArrayList;
import java.util.List;

import jp.co.gartetor.lhememberapp.activities.HomeActivity;
import jp.co.gartetor.lhememberapp.activities.LoginActivity;
import jp.co.gartetor.lhememberapp.network.models.AppSettingsModel;
import jp.co.gartetor.lhememberapp.service.LogoutService;
import jp.elberel.sdk.manager.SharedPreferenceManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest extends AppTestSupport {
    /**
     * Kept so a test can recreate the activity; each recreate hands back a new HomeActivity, which
     * the test must then store in home.
     */
    private ActivityController<HomeActivity> controller;
    private HomeActivity home;

    @Before
    public void openHome() {
        controller = home(new Intent());
        home = controller.get();
    }

    /**
     * A click only queues its fragment transaction, so findFragmentById would still return the old
     * screen; applying the queue first makes the container show the last click. The condition
     * returns true, so the wait ends after the queue has been applied once.
     */
    private Fragment screen() {
        await("the screen", () -> {
            home.getFragmentManager().executePendingTransactions();
            return true;
        });
        return home.getFragmentManager().findFragmentById(R.id.screen_container);
    }

    /**
     * Relies on home_settings replacing the container with SettingsFragment; the cast throws
     * ClassCastException if any other screen ends up there.
     */
    private SettingsFragment openSettings() {
        home.findViewById(R.id.home_settings).performClick();
        return (SettingsFragment) screen();
    }

    /**
     * Reads the header text that the current screen posted, which tells which screen set the title
     * last.
     */
    private String title() {
        return ((TextView) home.findViewById(R.id.home_title)).getText().toString();
    }

    @Test
    public void settingsRowsOpenTheirScreensAndPages() {
        SettingsFragment settings = openSettings();
        assertEquals(home.getString(R.string.settings_title), title());
        // Holds the href values the rows are expected to load; the asserts below compare
        // home.webPage.url against them.
        AppSettingsModel links = app().getRepository().getAppSettings();

        home.findViewById(R.id.fragment_settings_premium_linear_layout).performClick();
        assertEquals(links.changeSettings.href, home.webPage.url);
        assertEquals("screenSetting", home.webPage.screenName);
        assertNotNull(home.findViewById(R.id.fragment_home_settings_premium_web_view));
        // Back closes the premium page so the settings rows can be reached again.
        home.onBackPressed();

        home.findViewById(R.id.fragment_settings_member_info_linear_layout).performClick();
        assertEquals(links.mypage.href, home.webPage.url);
        // The terms and contact rows are clicked through the settings fragment's own view while
        // the member page is open, and each click replaces the page URL.
        settings.getView().findViewById(R.id.fragment_settings_terms_of_service_linear_layout).performClick();
        assertEquals(app().getRepository().layout.appHelp.terms.href, home.webPage.url);
        settings.getView().findViewById(R.id.fragment_settings_contact_us_linear_layout).performClick();
        assertEquals(app().getRepository().layout.appHelp.help.href, home.webPage.url);

        // One back closes the web page; the daily-message row then pushes the notification
        // settings screen.
        home.onBackPressed();
        home.findViewById(R.id.fragment_settings_daily_message_linear_layout).performClick();
        assertTrue(screen() instanceof NotificationSettingsFragment);
    }

    @Test
    public void pushSetupWithoutAMemberShowsTheError() {
        openSettings();
        // Clearing the whole preference store removes the stored member data, so the push setup
        // has no member to act on and shows the error dialog instead of changing screens.
        app().getPreferenceStore().prefs.edit().clear().commit();
        home.findViewById(R.id.fragment_settings_daily_message_linear_layout).performClick();
        AppDialog error = (AppDialog) ShadowDialog.getLatestDialog();
        assertEquals(home.getText(R.string.web_app_info_error_title), error.alert.mTitle);
        assertTrue(screen() instanceof SettingsFragment);
    }

    @Test
    public void logoutAsksThenClearsTheAccountAndOpensLogin() {
        SettingsFragment settings = openSettings();
        home.findViewById(R.id.fragment_settings_logout_layout).performClick();
        // Cancel must leave the account in place, so accountEmail is still stored once the dialog
        // has closed.
        settings.logoutDialog.alert.mButtonNegative.performClick();
        await("the dialog closed", () -> !settings.logoutDialog.isShowing());
        assertTrue(app().getPreferenceStore().prefs.contains("accountEmail"));

        home.findViewById(R.id.fragment_settings_logout_layout).performClick();
        // Confirming clears the account email and the member number, starts LoginActivity and
        // LogoutService, and finishes home; waiting on isFinishing covers the part that runs
        // later.
        settings.logoutDialog.alert.mButtonPositive.performClick();
        await("the login screen", home::isFinishing);
        assertFalse(app().getPreferenceStore().prefs.contains("accountEmail"));
        assertFalse(app().getPreferenceStore().prefs.contains(home.getString(R.string.pref_key_member_no)));
        assertEquals(LoginActivity.class.getName(), shadowOf(app()).getNextStartedActivity().getComponent().getClassName());
        assertEquals(LogoutService.class.getName(), shadowOf(app()).getNextStartedService().getComponent().getClassName());
    }

    @Test
    public void anOpenSettingsPageOrDialogSurvivesRecreation() {
        openSettings();
        home.findViewById(R.id.fragment_settings_premium_linear_layout).performClick();
        // recreate destroys the old activity, so home is reassigned and screen() applies the
        // restored fragments before the page URL is read.
        home = controller.recreate().get();
        screen();
        assertEquals(app().getRepository().getAppSettings().changeSettings.href, home.webPage.url);
        home.onBackPressed();
        home.findViewById(R.id.fragment_settings_member_info_linear_layout).performClick();
        home = controller.recreate().get();
        screen();
        assertEquals(app().getRepository().getAppSettings().mypage.href, home.webPage.url);

        home.onBackPressed();
        // The logout dialog is open at recreation, and the restored SettingsFragment must show it
        // again.
        home.findViewById(R.id.fragment_settings_logout_layout).performClick();
        home = controller.recreate().get();
        SettingsFragment restored = (SettingsFragment) screen();
        assertTrue(restored.logoutDialog.isShowing());
    }

    @Test
    public void notificationSwitchesAreKeptAndTurnPushOnAndOff() {
        home.findViewById(R.id.home_settings).performClick();
        screen();
        home.findViewById(R.id.fragment_settings_daily_message_linear_layout).performClick();
        screen();
        assertEquals(home.getString(R.string.notification_title), title());
        Switch notification = (Switch) home.findViewById(R.id.notification_switch);
        Switch sound = (Switch) home.findViewById(R.id.sound_switch);
        assertTrue(notification.isChecked());
        assertTrue(sound.isChecked());

        sound.setChecked(false);
        // The default of true passed to getBoolean means a false result proves the switch wrote
        // false, rather than the key simply being absent.
        assertFalse(app().getSettings().preferences.getBoolean("soundFlg", true));
        notification.setChecked(false);
        assertFalse(app().getSettings().preferences.getBoolean("notificationFlg", true));
        // Turning notifications off also clears the SDK flag KEY_IS_GCM_ENABLED; turning them back
        // on sets it again, which is read with a default of false so only a written true passes.
        assertFalse(SharedPreferenceManager.getInstance(app()).getBoolean("KEY_IS_GCM_ENABLED", true));
        notification.setChecked(true);
        assertTrue(SharedPreferenceManager.getInstance(app()).getBoolean("KEY_IS_GCM_ENABLED", false));

        // The header icon works as back and returns to the settings list.
        home.findViewById(R.id.icon_view).performClick();
        assertTrue(screen() instanceof SettingsFragment);
    }

    @Test
    public void webSettingsSwitchIsKept() {
        home.findViewById(R.id.home_web_settings).performClick();
        assertTrue(screen() instanceof WebSettingsFragment);
        assertEquals(home.getString(R.string.web_title), title());
        Switch web = (Switch) home.findViewById(R.id.web_switch);
        // The web switch starts off; the later read uses a default of false, so true can only come
        // from the switch writing it.
        assertFalse(web.isChecked());
        web.setChecked(true);
        assertTrue(app().getSettings().preferences.getBoolean("webBtnFlg", false));
        home.findViewById(R.id.icon_view).performClick();
        assertTrue(screen() instanceof SettingsFragment);
    }

    @Test
    public void theLicenceScreenPostsNoTitleAndItsIconGoesBack() {
        // The licence screen posts no title, so the header keeps whatever text it showed before
        // the click.
        String before = title();
        home.findViewById(R.id.home_licenses).performClick();
        assertTrue(screen() instanceof SoftwareLicenseFragment);
        assertEquals(before, title());
        home.findViewById(R.id.icon_view).performClick();
        assertTrue(screen() instanceof SettingsFragment);
    }

    @Test
    public void homeActionsOpenServicePagesClosePopupsAndCollapsePages() {
        home.findViewById(R.id.home_faq).performClick();
        assertEquals(app().getRepository().layout.appHelp.faq.href, home.webPage.url);
        // Closing the page drops home.webPage to null rather than only hiding it.
        home.findViewById(R.id.home_page_close).performClick();
        assertNull(home.webPage);

        // The popup message is already showing when home opens. Closing it stores POPUP_IS_CLOSE
        // and a confirm time, and a time above the default of 0 proves a value was written.
        assertTrue(home.popupMessage.isShowing());
        home.popupMessage.closeButton.performClick();
        assertFalse(home.popupMessage.isShowing());
        assertTrue(app().getSettings().preferences.getBoolean("POPUP_IS_CLOSE", false));
        assertTrue(app().getSettings().preferences.getLong("POPUP_CONFIRM_TIME", 0) > 0);
    }

    @Test
    public void timerTicksRefreshTheUnreadCountThroughLocalBroadcasts() {
        // The first tick runs at once.
        String expected = home.getString(R.string.home_notices_count, 3);
        // The expected text is the notices string formatted with a count of 3; the wait repeats
        // until a timer tick has fetched the count and its broadcast has updated the view.
        await("the count", () -> expected.equals(((TextView) home.findViewById(R.id.home_notices)).getText().toString()));
    }

    @Test
    public void aReceiverUnregisteredBeforeDeliveryIsSkipped() {
        BroadcastManager manager = new BroadcastManager(app());
        List<String> heard = new ArrayList<>();
        BroadcastReceiver first = receiver(heard, "first");
        BroadcastReceiver second = receiver(heard, "second");
        manager.registerReceiver(first, new IntentFilter("ping"));
        manager.registerReceiver(second, new IntentFilter("ping"));
        // The broadcast is only queued here, so unregistering second before the queue runs keeps
        // it from being called, and heard ends up holding "first" alone.
        manager.sendBroadcast(new Intent("ping"));
        manager.unregisterReceiver(second);
        await("the delivery", () -> !heard.isEmpty());
        assertEquals(List.of("first"), heard);
    }

    /**
     * Each receiver appends its own name, so the list records which receivers ran and in what
     * order.
     */
    private static BroadcastReceiver receiver(List<String> heard, String name) {
        return new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                heard.add(name);
            }
        };
    }
}
