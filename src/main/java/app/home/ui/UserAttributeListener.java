/*
 * Receives the result of sending user attributes for a PrefectureSelectFragment. On failure it
 * logs the message and code, then shows a dialog that cannot be cancelled: its positive button
 * retries the send, and its negative button finishes the activity. On success it shows a
 * confirmation dialog when the fragment came from the profile-edit screen. Otherwise it marks the
 * questionnaire done and moves to HomeActivity, passing on the fragment's url.
 */
package app.home.ui;

import android.content.Intent;

import androidx.appcompat.app.AlertController;

import app.actions.DialogActionListener;
import app.dialog.AlertDialogBuilder;
import app.util.Logger;
import jp.co.gartetor.lhememberapp.LMApplication;
import jp.co.gartetor.lhememberapp.R;
import jp.co.gartetor.lhememberapp.activities.HomeActivity;
import jp.elberel.sdk.callback.OnUserAttributesSendListener;
import jp.elberel.sdk.response.UserAttributes;

public final class UserAttributeListener implements OnUserAttributesSendListener {

    public final PrefectureSelectFragment owner;

    public UserAttributeListener(PrefectureSelectFragment fragment) {
        this.owner = fragment;
    }

    @Override
    public final void onFailSendUserAttribute(String message, int code) {
        // For message "timeout" and code 500, the log text becomes "ユーザー属性設定失敗、timeout、 コード 500".
        String logMessage = "ユーザー属性設定失敗、" + message + "、 コード " + code;
        PrefectureSelectFragment prefectureSelectFragment = this.owner;
        String errorTitle = prefectureSelectFragment.getString(R.string.dialog_connection_error_title);
        prefectureSelectFragment.getString(R.string.dialog_PostAttributeError_content);
        Logger.report(prefectureSelectFragment.getActivity(),
                PrefectureSelectFragment.class.getName(),
                logMessage,
                Logger.format(errorTitle));
        AlertDialogBuilder alertDialogBuilder = new AlertDialogBuilder(prefectureSelectFragment.getActivity());
        String title = prefectureSelectFragment.getString(R.string.dialog_connection_error_title);
        AlertController.AlertParams params = alertDialogBuilder.params;
        params.mTitle = title;
        params.mMessage = params.mContext.getText(R.string.dialog_PostAttributeError_content);
        // Because the dialog cannot be cancelled, back presses and outside touches do not close
        // it, so the user must choose retry or close.
        params.mCancelable = false;
        // Both button listeners hold this instance, which gives them the owner fragment for
        // finishing or resending.
        DialogClickListener retryListener = new DialogClickListener(this, DialogClickListener.ERROR);
        params.mPositiveButtonText = params.mContext.getText(R.string.retry);
        params.mPositiveButtonListener = retryListener;
        DialogClickListener closeListener = new DialogClickListener(this, DialogClickListener.EXIT_APP);
        params.mNegativeButtonText = params.mContext.getText(R.string.close_application);
        params.mNegativeButtonListener = closeListener;
        alertDialogBuilder.show();
    }


    @Override
    public final void onSuccessSendUserAttribute(UserAttributes userAttributes) {
        PrefectureSelectFragment prefectureSelectFragment;
        Intent intent;
        userAttributes.getUserAttribute().getUserId();
        prefectureSelectFragment = this.owner;
        // The branch compares exScreen with the edit-profile string; a null exScreen is never
        // equal, so it takes the else path.
        if (prefectureSelectFragment.getString(R.string.edit_profile_text).equals(prefectureSelectFragment.exScreen)) {
            AlertDialogBuilder alertDialogBuilder = new AlertDialogBuilder(prefectureSelectFragment.getActivity());
            AlertController.AlertParams params = alertDialogBuilder.params;
            params.mTitle = "確認";
            params.mMessage = "登録しました。";
            params.mCancelable = false;
            alertDialogBuilder.setPositiveButton("OK", new DialogActionListener(4));
            alertDialogBuilder.show();
        } else {
            ((LMApplication) prefectureSelectFragment.getActivity().getApplicationContext())
                    .getSettings().preferences.edit()
                    .putBoolean("questionnaireDone", true)
                    .commit();
            intent = new Intent(prefectureSelectFragment.getActivity(), HomeActivity.class);
            String url = prefectureSelectFragment.url;
            // The "url" extra is attached only for a non-null, non-empty url, so HomeActivity
            // otherwise gets no such extra.
            if (url != null && !url.isEmpty())
                intent.putExtra("url", prefectureSelectFragment.url);
            prefectureSelectFragment.startActivity(intent);
            // Finishing after the start removes the selection activity, so going back does not
            // return to it.
            prefectureSelectFragment.getActivity().finish();
        }
    }
}
