/*
 * Builds the dialog in code: the notice's title, then a vertical layout with its message above a
 * close button. A click on the button goes to an ActionClickListener that receives this dialog and
 * the number 2. prefs is public so code holding the dialog can reach it.
 */
package app.message;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.home.ui.ActionClickListener;
import jp.co.gartetor.lhememberapp.R;
import jp.co.gartetor.lhememberapp.network.models.UpdateAndroidModel;

/**
 * A notice shown over the home screen; its close button stores that it was closed and when.
 */
public final class PopupMessage extends Dialog {
    public final SharedPreferences prefs;
    public final Button closeButton;

    public PopupMessage(Context context, SharedPreferences prefs, UpdateAndroidModel notice) {
        super(context);
        this.prefs = prefs;
        // notice must not be null. Its title and message are copied into the views once here, so
        // later changes to the model do not show.
        setTitle(notice.title);
        // The layout is built rather than inflated, so the on-screen order is the order of the
        // addView calls.
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        TextView message = new TextView(context);
        message.setText(notice.message);
        content.addView(message);
        closeButton = new Button(context);
        closeButton.setText(R.string.popup_close);
        // The listener is handed the dialog itself, through which it can reach the public prefs
        // and closeButton fields.
        closeButton.setOnClickListener(new ActionClickListener(this, 2));
        content.addView(closeButton);
        setContentView(content);
    }
}
