/*
 * Handles a button press on the failure dialog that UserAttributeListener builds. EXIT_APP
 * dismisses the dialog and finishes the owner fragment's activity. Any other id posts
 * InitEvent("error") and resends the selection attributes through the owner fragment.
 */
package app.home.ui;

import android.content.DialogInterface;

import app.bus.AppHolder;
import app.event.model.InitEvent;

public final class DialogClickListener implements DialogInterface.OnClickListener {

    public final int mId;
    public final UserAttributeListener callBack;
    public static final int EXIT_APP = 0x0;
    public static final int ERROR = 0x1;

    public DialogClickListener(UserAttributeListener listener, int id) {
        mId = id;
        callBack = listener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (mId) {

            case EXIT_APP:
                dialog.dismiss();
                callBack.owner.getActivity().finish();
                break;

            // ERROR and any other non-zero id take this retry path.
            default:
                AppHolder.eventBus.post(new InitEvent("error"));
                PrefectureSelectFragment.sendSelectionAttributes(callBack.owner);
                break;

        }
    }
}
