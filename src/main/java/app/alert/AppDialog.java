/*
 * A plain dialog whose content, buttons and button messages are all handled by an AlertController
 * built together with it.
 */
package app.alert;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import androidx.appcompat.app.AlertController;

import app.actions.DispatchHandler;
import app.home.ui.ActionClickListener;

/**
 * The app's alert dialog. Its buttons run through ActionClickListener action 3, and their
 * messages through this dialog's DispatchHandler.
 */
public class AppDialog extends Dialog {
    public final AlertController alert;

    public AppDialog(Context context) {
        super(context);
        // The handler is given this dialog, so messages from the controller's buttons are handled
        // against it.
        alert = new AlertController(context, this, new DispatchHandler(this));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Content is installed only once the dialog is created, and ActionClickListener is passed
        // in as the controller's button click handler.
        alert.installContent(new ActionClickListener(alert, 3));
    }
}
