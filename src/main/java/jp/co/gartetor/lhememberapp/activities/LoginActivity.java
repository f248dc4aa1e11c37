/*
 * Signs the member in. The button sends the typed email and password to the member API on an IO
 * thread, and the answer is handled on the main thread. Only an answer whose auth_result equals
 * AUTH_OK stores the account and hands over to the splash screen. Any other answer, or an error
 * such as a network failure, shows the same refusal dialog.
 */
package jp.co.gartetor.lhememberapp.activities;

import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.FrameLayout;

import app.actions.DialogActionListener;
import app.dialog.AlertDialogBuilder;
import app.message.WebPageView;

import io.reactivex.schedulers.Schedulers;

import jp.co.gartetor.lhememberapp.R;
import jp.co.gartetor.lhememberapp.network.models.LayoutSettingModel;
import jp.co.gartetor.lhememberapp.network.models.LoginResult;

/**
 * Signs the member in through the member API, with the login page of the layout settings shown
 * below the form. A signed-in member's account is kept and the start goes on from the splash
 * screen.
 */
public class LoginActivity extends BaseActivity {
    /**
     * auth_result of a sign-in that the member API accepted.
     */
    public static final String AUTH_OK = "1";

    /**
     * Set only when the layout settings carry a login help page.
     */
    public WebPageView loginPage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        LayoutSettingModel layout = getApp().getRepository().layout;
        // Each level is checked, so a missing layout or login help page only leaves the page area
        // empty.
        if (layout != null && layout.appLogin != null && layout.appLogin.loginHelp != null) {
            loginPage = new WebPageView(this, layout.appLogin.loginHelp.href, layout.appLogin.loginHelp.sso);
            ((FrameLayout) findViewById(R.id.login_page_container)).addView(loginPage);
        }
        findViewById(R.id.login_button).setOnClickListener(view -> signIn(
                ((EditText) findViewById(R.id.login_email)).getText().toString(),
                ((EditText) findViewById(R.id.login_password)).getText().toString()));
    }

    public void signIn(String email, String password) {
        getApp().getRepository().apiCallerService.appLogin(email, password)
                .subscribeOn(Schedulers.io())
                .observeOn(MAIN_THREAD)
                .subscribe(result -> onSignedIn(email, password, result), error -> showRefusal());
    }

    private void onSignedIn(String email, String password, LoginResult result) {
        // A missing response body counts as a refusal, and so does any auth_result other than
        // AUTH_OK.
        if (result.response == null || !AUTH_OK.equals(result.response.authResult)) {
            showRefusal();
            return;
        }
        // commit writes synchronously, so the account is on disk before the splash screen starts.
        getApp().getPreferenceStore().prefs.edit()
                .putString("accountEmail", email)
                .putString("accountPw", password)
                .putString(getString(R.string.pref_key_member_no), result.response.lcusNo)
                .putString(getString(R.string.pref_key_pay_status), result.response.payStatus)
                .commit();
        // Goes back through the splash screen rather than straight home, so the layout and
        // questionnaire checks run again.
        startActivity(new Intent(this, SplashActivity.class));
        finish();
    }

    private void showRefusal() {
        AlertDialogBuilder builder = new AlertDialogBuilder(this);
        builder.params.mTitle = getString(R.string.login_failed_title);
        builder.params.mMessage = getString(R.string.login_failed_message);
        builder.setPositiveButton(getString(R.string.ok_label), new DialogActionListener(3));
        builder.show();
    }
}
