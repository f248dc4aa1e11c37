/*
 * Collects dialog settings in an AlertParams and copies them onto a fresh AppDialog when create
 * runs; each setter returns the builder so calls can chain, and show is create followed by
 * showing.
 */
package app.dialog;

import android.content.Context;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertController;

import app.alert.AppDialog;

/**
 * Builds the app's alert dialogs from the parameters set on it.
 */
public class AlertDialogBuilder {
    public final AlertController.AlertParams params;

    public AlertDialogBuilder(Context context) {
        params = new AlertController.AlertParams(context);
    }

    public AlertDialogBuilder setPositiveButton(CharSequence text, DialogInterface.OnClickListener listener) {
        params.mPositiveButtonText = text;
        params.mPositiveButtonListener = listener;
        return this;
    }

    public AlertDialogBuilder setNegativeButton(CharSequence text, DialogInterface.OnClickListener listener) {
        params.mNegativeButtonText = text;
        params.mNegativeButtonListener = listener;
        return this;
    }

    public AppDialog create() {
        // Each create builds a new AppDialog from the current params, so calling create twice
        // yields two separate dialogs.
        AppDialog dialog = new AppDialog(params.mContext);
        params.apply(dialog.alert);
        dialog.setCancelable(params.mCancelable);
        return dialog;
    }

    public AppDialog show() {
        AppDialog dialog = create();
        dialog.show();
        return dialog;
    }
}
