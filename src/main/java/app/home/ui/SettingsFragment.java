/*
 * Settings screen fragment that wires each row to a click listener and keeps an open settings web
 * page or the logout dialog across state saving. onCreateView gives the push and logout rows a
 * FragmentClickListener, the premium and member-info rows a SettingsLinkClickListener built from
 * the repository's app settings, and two further rows an IndexedClickListener. onSaveInstanceState
 * records boolean flags for which settings page the shared web view shows and whether logoutDialog
 * is showing. onViewStateRestored reads those flags to reopen the page through HomeActivity or to
 * click the logout row again.
 */
package app.home.ui;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import jp.co.gartetor.lhememberapp.LMApplication;
import jp.co.gartetor.lhememberapp.R;
import jp.co.gartetor.lhememberapp.activities.HomeActivity;
import jp.co.gartetor.lhememberapp.network.models.AppSettingsModel;

import app.alert.AppDialog;
import app.common.IndexedClickListener;

public final class SettingsFragment extends BaseFragment {

    /**
     * Bundle keys for flags that onSaveInstanceState writes and onViewStateRestored reads back.
     */
    private static final String IS_OPENED_LOGOUT_ALERT_DIALOG = "isOpenedLogOutAlertDialog";

    private static final String IS_OPENED_PAGE_FROM_SETTING = "isOpenedPageFromSetting";
    private static final String IS_OPENED_MEMBER_INFO_PAGE = "isOpenedMemberInfoPage";
    private static final String IS_OPENED_PREMIUM_SERVICE_PAGE = "isOpenedPremiumServicePage";

    /**
     * Set by FragmentClickListener when it shows the logout confirmation; it stays null until that
     * first happens.
     */
    public AppDialog logoutDialog;

    @Override
    public String getTitle() {
        return getString(R.string.settings_title);
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState) {

        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_settings, container, false);

        // Set onClickListener for push notification setup
        RelativeLayout messageLayout = (RelativeLayout) view.findViewById(R.id.fragment_settings_daily_message_linear_layout);
        messageLayout.setOnClickListener(new FragmentClickListener(this, 0));

        // The same settings object is passed to both link listeners, which read its href and sso
        // values only when clicked.
        AppSettingsModel settings = ((LMApplication) getActivity().getApplicationContext()).getRepository().getAppSettings();
        // Set onClickListener for the premium service page
        RelativeLayout premiumLayout = (RelativeLayout) view.findViewById(R.id.fragment_settings_premium_linear_layout);
        premiumLayout.setOnClickListener(new SettingsLinkClickListener(settings, 0));

        // Set onClickListener for member information
        RelativeLayout memberInfoLayout = (RelativeLayout) view.findViewById(R.id.fragment_settings_member_info_linear_layout);
        memberInfoLayout.setOnClickListener(new SettingsLinkClickListener(settings, 1));

        // Set onClickListener for term of service
        RelativeLayout termOfServiceLayout = (RelativeLayout) view.findViewById(R.id.fragment_settings_terms_of_service_linear_layout);
        termOfServiceLayout.setOnClickListener(new IndexedClickListener(4));

        // Set onClickListener for contact us
        RelativeLayout contactUsLayout = (RelativeLayout) view.findViewById(R.id.fragment_settings_contact_us_linear_layout);
        contactUsLayout.setOnClickListener(new IndexedClickListener(5));

        // Set onClickListener for logout
        RelativeLayout logoutLayout = (RelativeLayout) view.findViewById(R.id.fragment_settings_logout_layout);
        logoutLayout.setOnClickListener(new FragmentClickListener(this, 1));

        return view;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        Activity activity = getActivity();
        // Both views are looked up through the activity, so views outside this fragment's layout
        // can be found; either lookup may return null, which the check below handles.
        FrameLayout webContainer = (FrameLayout) activity.findViewById(R.id.fragment_container);
        WebView webView = (WebView) activity.findViewById(R.id.fragment_home_settings_premium_web_view);

        // Flags left from an earlier save are removed first, so only the current state is written.
        outState.remove(IS_OPENED_PAGE_FROM_SETTING);
        outState.remove(IS_OPENED_PREMIUM_SERVICE_PAGE);
        outState.remove(IS_OPENED_MEMBER_INFO_PAGE);
        outState.remove(IS_OPENED_LOGOUT_ALERT_DIALOG);

        // Check if the web view is being shown
        if (webContainer != null && webContainer.getVisibility() == View.VISIBLE && webView != null) {
            // The current page URL is read from the web view. A null or empty value means there is
            // no page to restore.
            String url = webView.getUrl();
            if (!"".equals(url) && url != null) {
                LMApplication application = (LMApplication) activity.getApplicationContext();
                AppSettingsModel settings = application.getRepository().getAppSettings();

                // Matching is exact string equality, so a URL with, for example, an added query
                // string matches neither link and writes no page flags.
                if (settings.changeSettings.href.equals(url)) {
                    // Premium service page opened from the settings screen
                    outState.putBoolean(IS_OPENED_PAGE_FROM_SETTING, true);
                    outState.putBoolean(IS_OPENED_PREMIUM_SERVICE_PAGE, true);
                } else if (settings.mypage.href.equals(url)) {
                    // Member info page opened from the settings screen
                    outState.putBoolean(IS_OPENED_PAGE_FROM_SETTING, true);
                    outState.putBoolean(IS_OPENED_MEMBER_INFO_PAGE, true);
                }
            }
        }

        // Check if logOut alert dialog is being shown
        if (logoutDialog != null && logoutDialog.isShowing()) {
            outState.putBoolean(IS_OPENED_LOGOUT_ALERT_DIALOG, true);
        }
    }

    @Override
    public void onViewStateRestored(Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);

        // savedInstanceState is null on a first creation, so nothing is restored then.
        if (savedInstanceState != null) {
            boolean isOpenedPageFromSetting = savedInstanceState.getBoolean(IS_OPENED_PAGE_FROM_SETTING, false);
            if (isOpenedPageFromSetting) {
                // Getting setting links data
                LMApplication application = (LMApplication) getActivity().getApplicationContext();
                AppSettingsModel settings = application.getRepository().getAppSettings();
                HomeActivity activity = (HomeActivity) getActivity();

                boolean isOpenedPremiumServicePage = savedInstanceState.getBoolean(IS_OPENED_PREMIUM_SERVICE_PAGE, false);
                // The premium page is checked before the member-info page, and each branch
                // returns. At most one page is reopened, and the logout check and key removal
                // below are then skipped.
                if (isOpenedPremiumServicePage) {
                    activity.openWebView(settings.changeSettings.href, settings.changeSettings.sso, "screenSetting");
                    return;
                }

                boolean isOpenedMemberInfoPage = savedInstanceState.getBoolean(IS_OPENED_MEMBER_INFO_PAGE, false);
                if (isOpenedMemberInfoPage) {
                    activity.openWebView(settings.mypage.href, settings.mypage.sso, "screenSetting");
                    return;
                }
            }

            boolean isOpenedLogOutAlertDialog = savedInstanceState.getBoolean(IS_OPENED_LOGOUT_ALERT_DIALOG, false);
            // Clicking the logout row runs FragmentClickListener's default branch again, which
            // builds a new dialog and stores it in logoutDialog.
            if (isOpenedLogOutAlertDialog) {
                // Get logout layout from pre-inflated layout
                RelativeLayout logoutLayout = (RelativeLayout) getActivity().findViewById(R.id.fragment_settings_logout_layout);
                logoutLayout.callOnClick();
            }

            // Keys are cleared only on this path; the early returns above leave them in the
            // bundle.
            savedInstanceState.remove(IS_OPENED_PAGE_FROM_SETTING);
            savedInstanceState.remove(IS_OPENED_PREMIUM_SERVICE_PAGE);
            savedInstanceState.remove(IS_OPENED_MEMBER_INFO_PAGE);
            savedInstanceState.remove(IS_OPENED_LOGOUT_ALERT_DIALOG);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // A dialog still showing is dismissed with the fragment; the flag saved earlier lets
        // onViewStateRestored show a new one.
        if (logoutDialog != null && logoutDialog.isShowing()) {
            logoutDialog.dismiss();
        }
    }

}
