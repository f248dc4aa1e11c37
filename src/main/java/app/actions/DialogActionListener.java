/*
 * Handles dialog clicks with an action fixed by the mode, ignoring the button id. Modes 3, 7 and
 * all other unlisted values dismiss the dialog. Mode 4 posts a "close" InitEvent on the shared
 * event bus without dismissing. Modes 0 to 2, 5 and 6 do nothing, leaving the dialog open.
 */
package app.actions;

import android.content.DialogInterface;

import app.event.model.InitEvent;
import app.bus.AppHolder;

public final class DialogActionListener implements DialogInterface.OnClickListener {
    public final int mode;

    public DialogActionListener(int mode) {
        this.mode = mode;
    }

    private final void onCancelAction(DialogInterface dialogInterface, int which) {
    }

    private final void onNegativeAction(DialogInterface dialogInterface, int which) {
    }

    private final void onNeutralAction(DialogInterface dialogInterface, int which) {
    }

    private final void onPositiveAction(DialogInterface dialogInterface, int which) {
    }

    private final void onDismissAction(DialogInterface dialogInterface, int which) {
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        // Negative or large mode values reach default and dismiss.
        switch (mode) {
            case 0:
            case 1:
            case 2:
                return;
            case 3:
                dialogInterface.dismiss();
                return;
            case 4:
                // The dialog is not dismissed here; whatever receives the "close" event on the bus
                // acts on it.
                AppHolder.eventBus.post(new InitEvent("close"));
                return;
            case 5:
            case 6:
                return;
            case 7:
                dialogInterface.dismiss();
                return;
            default:
                dialogInterface.dismiss();
                return;
        }
    }
}
