/*
 * Handles taps on two rows of the settings screen, with the branch chosen by the index given at
 * construction. Index 0 checks the login state: it either posts events on the shared event bus or
 * shows an error dialog. Any other index builds a logout confirmation dialog and stores it in the
 * owning fragment's logoutDialog field. The fragment reads that field when saving state and
 * dismisses the dialog on destroy.
 */
package app.home.ui;

import android.view.View;

import androidx.appcompat.app.AlertController;

import jp.co.gartetor.lhememberapp.R;

import app.actions.DialogActionListener;
import app.actions.LogoutDialogListener;
import app.alert.AppDialog;
import app.bus.AppHolder;
import app.dialog.AlertDialogBuilder;
import app.event.model.InitEvent;
import app.event.model.StringHolder;
import app.util.Logger;
import app.util.LoginState;
import app.util.ScreenHelper;

public final class FragmentClickListener implements View.OnClickListener {

    /**
     * Selects the branch in onClick; 0 takes the first branch, and every other value, such as 1,
     * falls through to the logout dialog.
     */
    public final int index;
    public final SettingsFragment owner;

    public FragmentClickListener(SettingsFragment owner, int index) {
        this.index = index;
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        AlertDialogBuilder builder;
        AlertController.AlertParams params;
        switch (index) {

            case 0:
                // When the user is logged in, the init event is always posted first; the
                // screen-setting event follows only if ScreenHelper reports the activity as not
                // gone.
                if (LoginState.getInstance().isUserLoggedIn()) {
                    AppHolder.eventBus.post(new InitEvent("init"));

                    if (!ScreenHelper.isGone(owner.getActivity())) {
                        AppHolder.eventBus.post(new StringHolder("screenSetting"));
                    }
                } else {
                    String errorTitle = owner.getString(R.string.web_app_info_error_title);
                    owner.getString(R.string.web_app_info_error_message);

                    Logger.log(errorTitle);
                    Logger.logEvent(owner.getActivity(), this.getClass().getName(), "FunnelPush未初期化", "");

                    builder = new AlertDialogBuilder(owner.getActivity());
                    params = builder.params;
                    // Title and message are resolved through the builder's own context, not
                    // through the fragment.
                    params.mTitle = params.mContext.getText(R.string.web_app_info_error_title);
                    params.mMessage = params.mContext.getText(R.string.web_app_info_error_message);
                    builder.setPositiveButton(owner.getString(R.string.ok_label), new DialogActionListener(5));
                    builder.show();
                }
                break;

            default:
                // Logout confirmation
                builder = new AlertDialogBuilder(owner.getActivity());
                params = builder.params;
                params.mTitle = "確認";
                params.mMessage = "ログアウトします。よろしいですか？";
                builder.setPositiveButton("はい", new LogoutDialogListener(this, 2));
                builder.setNegativeButton("いいえ", new DialogActionListener(6));

                AppDialog dialog = builder.create();
                // The dialog is stored on the fragment before it is shown, so that
                // onSaveInstanceState can check isShowing and onDestroy can dismiss it.
                owner.logoutDialog = dialog;
                dialog.show();
        }
    }
    
}
