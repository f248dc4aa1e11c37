// Stand-in for appcompat's AlertController (an AAR that cannot go on Maven's class path here): the
// title, message and buttons of an alert dialog. Each button's click sends its message, made with
// the dialog's handler, and then the dismiss message (what 1).
package androidx.appcompat.app;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

public class AlertController {
    public final Context mContext;
    public final Dialog mDialog;
    public final Handler mHandler;
    public CharSequence mTitle;
    public CharSequence mMessage;
    public Button mButtonPositive;
    public Button mButtonNegative;
    public Button mButtonNeutral;
    public Message mButtonPositiveMessage;
    public Message mButtonNegativeMessage;
    public Message mButtonNeutralMessage;
    private CharSequence positiveText;
    private CharSequence negativeText;
    private CharSequence neutralText;

    public AlertController(Context context, Dialog dialog, Handler handler) {
        mContext = context;
        mDialog = dialog;
        mHandler = handler;
    }

    /**
     * whichButton is DialogInterface.BUTTON_POSITIVE, BUTTON_NEGATIVE or BUTTON_NEUTRAL.
     */
    public void setButton(int whichButton, CharSequence text, DialogInterface.OnClickListener listener) {
        Message message = listener == null ? null : mHandler.obtainMessage(whichButton, listener);
        switch (whichButton) {
            case DialogInterface.BUTTON_POSITIVE:
                positiveText = text;
                mButtonPositiveMessage = message;
                break;
            case DialogInterface.BUTTON_NEGATIVE:
                negativeText = text;
                mButtonNegativeMessage = message;
                break;
            // Any other value is treated as neutral in this stub, where appcompat throws
            // IllegalArgumentException for an unknown button.
            default:
                neutralText = text;
                mButtonNeutralMessage = message;
        }
    }

    /**
     * Builds the dialog's content: title, message and the buttons that have text, each clicked
     * through the given listener.
     */
    public void installContent(View.OnClickListener buttonListener) {
        LinearLayout content = new LinearLayout(mContext);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setPadding(48, 32, 48, 16);
        for (CharSequence text : new CharSequence[]{mTitle, mMessage}) {
            if (text != null) {
                TextView view = new TextView(mContext);
                view.setText(text);
                content.addView(view);
            }
        }
        mButtonPositive = button(content, positiveText, buttonListener);
        mButtonNegative = button(content, negativeText, buttonListener);
        mButtonNeutral = button(content, neutralText, buttonListener);
        mDialog.setContentView(content);
    }

    private Button button(LinearLayout content, CharSequence text, View.OnClickListener listener) {
        Button button = new Button(mContext);
        button.setText(text);
        button.setOnClickListener(listener);
        button.setVisibility(text == null ? View.GONE : View.VISIBLE);
        content.addView(button);
        return button;
    }

    /**
     * What a builder collects for the dialog.
     */
    public static class AlertParams {
        public final Context mContext;
        public CharSequence mTitle;
        public CharSequence mMessage;
        public CharSequence mPositiveButtonText;
        public DialogInterface.OnClickListener mPositiveButtonListener;
        public CharSequence mNegativeButtonText;
        public DialogInterface.OnClickListener mNegativeButtonListener;
        public boolean mCancelable = true;

        public AlertParams(Context context) {
            mContext = context;
        }

        /**
         * Applies only title, message and the positive and negative buttons; appcompat's apply
         * also handles the neutral button, icon, items and custom view.
         */
        public void apply(AlertController dialog) {
            dialog.mTitle = mTitle;
            dialog.mMessage = mMessage;
            if (mPositiveButtonText != null) {
                dialog.setButton(DialogInterface.BUTTON_POSITIVE, mPositiveButtonText, mPositiveButtonListener);
            }
            if (mNegativeButtonText != null) {
                dialog.setButton(DialogInterface.BUTTON_NEGATIVE, mNegativeButtonText, mNegativeButtonListener);
            }
        }
    }
}
