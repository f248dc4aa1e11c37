/*
 * Dispatches a view click to one of several actions picked by the integer id, casting the stored
 * target to the type that action expects. Ids 0 and 1 open a screen by posting ScreenParams on the
 * app event bus. Id 2 records that a popup was closed and dismisses it. Id 3 forwards an
 * AlertController button click to that button's message and then dismisses the dialog. Id 4 calls
 * load on a Presenter, and any other id collapses a Toolbar's expanded action view. The target's
 * real type must match the id, or the cast throws ClassCastException.
 */
package app.home.ui;

import android.os.Message;
import app.util.PreferenceUtils;
import android.view.View;

import androidx.appcompat.app.AlertController;
import androidx.appcompat.view.menu.MenuItemImpl;
import androidx.appcompat.widget.Toolbar;

import app.bus.AppHolder;
import app.event.model.ScreenParams;
import app.message.PopupMessage;
import app.data.MessageItem;
import app.presenter.Presenter;

public final class ActionClickListener implements View.OnClickListener {

    // Integer that holds the id of the action to perform
    public final int actionId;
    // Object that holds the target object to perform the action on
    public final Object target;

    /**
     * Target and id are fixed for the listener's life, and each pairing must agree with the cases
     * in onClick.
     */
    public ActionClickListener(Object target, int actionId) {
        this.actionId = actionId;
        this.target = target;
    }

    @Override
    public void onClick(View v) {
        switch (this.actionId) {
            case 0:
                // The service url opens as screen "screenServiceWebView" with the flag true, with
                // no empty check, unlike case 1.
                ServiceItem serviceItem = (ServiceItem) this.target;
                AppHolder.eventBus.post(new ScreenParams(serviceItem.url,
                        true,
                        "screenServiceWebView"));
                return;

            // Only an exact empty string is skipped; a null url is not equal to "" and so still
            // reaches the post.
            case 1:
                // Cast target object to MessageItem
                MessageItem messageItem = (MessageItem) this.target;

                // Check if the URL for the message item is not empty
                if (!"".equals(messageItem.url)) {
                    // If the URL is not empty, post a ScreenParams event with the URL, flag, and screen name
                    AppHolder.eventBus.post(new ScreenParams(messageItem.url,
                            true,
                            "screenNotice"));
                }
                return;

            case 2:
                PopupMessage popupMessage = (PopupMessage) this.target;
                // Both preferences are written before the popup is dismissed; the confirm time is
                // wall-clock milliseconds since the epoch.
                PreferenceUtils.putBoolean(popupMessage.prefs, "POPUP_IS_CLOSE", true);
                PreferenceUtils.putLong(popupMessage.prefs, "POPUP_CONFIRM_TIME", System.currentTimeMillis());
                popupMessage.dismiss();
                return;

            case 3:
                AlertController controller = (AlertController) this.target;
                Message message;
                // The clicked view is matched by identity against the three buttons.
                // Message.obtain copies the stored message, so the original stays intact for later
                // clicks once the copy is sent.
                if (v == controller.mButtonPositive && controller.mButtonPositiveMessage != null) {
                    message = Message.obtain(controller.mButtonPositiveMessage);
                } else if (v == controller.mButtonNegative && controller.mButtonNegativeMessage != null) {
                    message = Message.obtain(controller.mButtonNegativeMessage);
                } else if (v == controller.mButtonNeutral && controller.mButtonNeutralMessage != null) {
                    message = Message.obtain(controller.mButtonNeutralMessage);
                } else {
                    // No match, or a button without a message: nothing is sent, but the dialog
                    // below is still dismissed.
                    message = null;
                }
                if (message != null) {
                    message.sendToTarget();
                }
                // Dismiss the dialog after the button's own message has been sent
                controller.mHandler.obtainMessage(1, controller.mDialog).sendToTarget();
                return;

            case 4:
                ((Presenter) this.target).load();
                return;

            default:
                // Ids outside 0–4 land here, so the target must be a Toolbar. Nothing happens when
                // there is no expanded-menu presenter or no expanded item.
                Toolbar.ExpandedActionViewMenuPresenter presenter = ((Toolbar) this.target).mExpandedMenuPresenter;
                MenuItemImpl item;
                if (presenter == null) {
                    item = null;
                } else {
                    item = presenter.mCurrentExpandedItem;
                }
                if (item != null) {
                    item.collapseActionView();
                }
                return;
        }
    }
}
