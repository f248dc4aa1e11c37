/*
 * Loads the layout settings through the member API, then routes the member onward. Message 1 to
 * handler starts the load, and attempt's error branch clears handled and posts message 1 again
 * after RETRY_DELAY_MS. handled and attemptCount are public and are not read in this file.
 * fallback is the dialog for when the settings cannot be loaded.
 */
package jp.co.gartetor.lhememberapp.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import app.actions.DispatchHandler;
import app.actions.LogoutDialogListener;
import app.dialog.AlertDialogBuilder;
import app.home.ui.FragmentListener;
import app.home.ui.PrefectureSelectFragment;
import app.util.LoginState;

import io.reactivex.schedulers.Schedulers;

import jp.co.gartetor.lhememberapp.R;

/**
 * The launcher. Loads the layout settings from the member API, retrying once, then opens the
 * login screen without a stored account, the questionnaire until it is done, else the home
 * screen. A tapped push notification's url and message_id extras are handed on.
 */
public class SplashActivity extends BaseActivity implements FragmentListener {
    /**
     * Wait of one second between a failed load and the next message 1.
     */
    private static final long RETRY_DELAY_MS = 1000;

    public boolean handled;
    public int attemptCount;
    private DispatchHandler handler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        // Created before the first message, so that attempt's error branch can post to it.
        handler = new DispatchHandler(this);
        // A recreated questionnaire keeps the layout settings already loaded.
        if (getFragmentManager().findFragmentById(R.id.splash_root) == null) {
            // Sends message 1, the same message that the error branch repeats to retry.
            handler.sendEmptyMessage(1);
        } else {
            findViewById(R.id.splash_content).setVisibility(View.GONE);
        }
    }

    public void attempt() {
        getApp().getRepository().apiCallerService.layoutJson(getString(R.string.layout_settings_url))
                .subscribeOn(Schedulers.io())
                .observeOn(MAIN_THREAD)
                .subscribe(layout -> {
                    // Stored before routing, so the next screen finds the layout settings in the
                    // repository.
                    getApp().getRepository().layout = layout;
                    openNextScreen();
                }, error -> {
                    handled = false;
                    handler.sendEmptyMessageDelayed(1, RETRY_DELAY_MS);
                });
    }

    /**
     * The layout settings could not be had: offers a retry from the splash screen or closing.
     */
    public void fallback() {
        AlertDialogBuilder builder = new AlertDialogBuilder(this);
        builder.params.mTitle = getString(R.string.dialog_connection_error_title);
        builder.params.mMessage = getString(R.string.dialog_connection_error_message);
        builder.params.mCancelable = false;
        builder.setPositiveButton(getString(R.string.retry), new LogoutDialogListener(this, 1));
        builder.setNegativeButton(getString(R.string.close_application), new LogoutDialogListener(this, 0));
        builder.show();
    }

    /**
     * Has three exits. With no logged-in state it goes to login. A member whose questionnaireDone
     * is still false gets the questionnaire inside this activity. Anyone else goes home with the
     * notification extras. Only the first and last exits finish this activity.
     */
    private void openNextScreen() {
        String url = getIntent().getStringExtra("url");
        if (!LoginState.getInstance().isUserLoggedIn()) {
            startActivity(new Intent(this, LoginActivity.class));
            finish();
        } else if (!getApp().getSettings().preferences.getBoolean("questionnaireDone", false)) {
            findViewById(R.id.splash_content).setVisibility(View.GONE);
            // The questionnaire replaces splash_root and receives the notification url; after a
            // recreation, onCreate finds it under this id.
            getFragmentManager().beginTransaction()
                    .replace(R.id.splash_root, PrefectureSelectFragment.newInstance(null, url, null, null))
                    .commit();
        } else {
            Intent intent = new Intent(this, HomeActivity.class);
            // The extras are copied even when null; HomeActivity ignores empty ones.
            intent.putExtra("url", url);
            intent.putExtra("message_id", getIntent().getStringExtra("message_id"));
            startActivity(intent);
            finish();
        }
    }
}
