package app.actions;

import android.content.DialogInterface;

import jp.co.gartetor.lhememberapp.activities.UserInfoActivity;
import jp.elberel.sdk.ElbeRel;

/**
 * Mode 0 dismisses the dialog and reloads user attributes through ElbeRel. Any other mode
 * dismisses the dialog and finishes the activity. The button id is ignored.
 */
public final class UserInfoDialogListener implements DialogInterface.OnClickListener {
    public final int mode;
    public final UserInfoActivity activity;

    public UserInfoDialogListener(UserInfoActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        UserInfoActivity userInfoActivity = this.activity;
        switch (mode) {
            case 0:
                dialogInterface.dismiss();
                ElbeRel.getUserAttribute(userInfoActivity.getApplicationContext(), new UserAttributeCallback(userInfoActivity));
                return;
            default:
                dialogInterface.dismiss();
                userInfoActivity.finish();
                return;
        }
    }
}
