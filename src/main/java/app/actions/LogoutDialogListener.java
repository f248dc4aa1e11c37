/*
 * Dialog click listener whose mode picks the action; the button id is ignored. Mode 0 dismisses
 * and finishes a BaseActivity, and mode 1 dismisses and restarts from the splash screen. Any other
 * mode logs out from a settings fragment. It starts LogoutService, removes the stored email,
 * password, member number and pay status, clears WebView cookies with the API that fits the
 * platform version, then opens the login screen and finishes the current activity.
 */
package app.actions;

import android.app.Fragment;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;

import app.home.ui.FragmentClickListener;
import compat.CookieCompat;
import jp.co.gartetor.lhememberapp.LMApplication;
import jp.co.gartetor.lhememberapp.PreferenceStore;
import jp.co.gartetor.lhememberapp.activities.BaseActivity;
import jp.co.gartetor.lhememberapp.activities.LoginActivity;
import jp.co.gartetor.lhememberapp.activities.SplashActivity;
import jp.co.gartetor.lhememberapp.service.LogoutService;
import jp.co.gartetor.lhememberapp.R;

public final class LogoutDialogListener implements DialogInterface.OnClickListener {
    public final int mode;
    public final Object target;

    /**
     * The target's type must match the mode: a BaseActivity for 0 and 1, a FragmentClickListener
     * for any other value.
     */
    public LogoutDialogListener(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void onClick(final DialogInterface dialogInterface, int which) {
        Object target = this.target;
        switch (this.mode) {
            case 0:
                dialogInterface.dismiss();
                ((BaseActivity) target).finish();
                return;
            case 1:
                dialogInterface.dismiss();
                BaseActivity activity = (BaseActivity) target;
                activity.getClass();
                // Starting the splash activity and then finishing this one replaces the current
                // screen with the splash screen.
                activity.startActivity(new Intent(activity, SplashActivity.class));
                activity.finish();
                return;
            default:
                // Log out: stop the session, clear stored credentials and cookies, then show the login screen
                FragmentClickListener fragmentClickListener = (FragmentClickListener) target;
                Fragment settingsFragment = fragmentClickListener.owner;
                settingsFragment.getClass();
                Intent intent = new Intent();
                intent.setClass(settingsFragment.getActivity(), LogoutService.class);
                // startService returns at once, so the local data below is cleared without waiting
                // for the service.
                settingsFragment.getActivity().startService(intent);
                SharedPreferences accountPrefs = ((LMApplication) settingsFragment.getActivity().getApplicationContext())
                        .getPreferenceStore().prefs;
                // commit writes synchronously, so each key is gone before the login screen is
                // opened.
                accountPrefs.edit().remove("accountEmail").commit();
                accountPrefs.edit().remove("accountPw").commit();
                PreferenceStore store = ((LMApplication) settingsFragment.getActivity().getApplicationContext())
                        .getPreferenceStore();
                SharedPreferences storePrefs = store.prefs;
                SharedPreferences.Editor editor = storePrefs.edit();
                Context context = store.context;
                // These keys are string resources, resolved through the preference store's own
                // context.
                editor.remove(context.getString(R.string.pref_key_member_no)).commit();
                storePrefs.edit().remove(context.getString(R.string.pref_key_pay_status)).commit();
                // From API 21, CookieManager clears and flushes by itself. Older versions need a
                // CookieSyncManager started around the removal and synced afterwards so the
                // removal is persisted.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    CookieCompat.clearCookies(CookieManager.getInstance());
                    CookieManager.getInstance().flush();
                } else {
                    CookieSyncManager syncManager = CookieSyncManager.createInstance(settingsFragment.getActivity().getApplicationContext());
                    syncManager.startSync();
                    CookieManager cookieManager = CookieManager.getInstance();
                    cookieManager.removeAllCookie();
                    cookieManager.removeSessionCookie();
                    syncManager.stopSync();
                    syncManager.sync();
                }
                // The login screen starts before the settings activity finishes, so the user lands
                // on it.
                settingsFragment.startActivity(new Intent(settingsFragment.getActivity(), LoginActivity.class));
                settingsFragment.getActivity().finish();
                return;
        }
    }
}
