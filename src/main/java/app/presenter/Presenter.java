/*
 * Shows a progress bar and asks the ElbeRel SDK for the messages list. On success it builds
 * MessageItem rows: a label, one row per summary, then an action row linking the layout settings'
 * notification page when that is set. The adapter is swapped in on the UI thread. On failure the
 * error is logged and only the progress bar is hidden. Both callbacks change views through
 * runOnUiThread, so they are safe to call back on any thread.
 */
package app.presenter;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;
import android.widget.ProgressBar;

import app.data.MessageItem;
import app.message.MessageListAdapter;
import app.util.Logger;

import java.util.ArrayList;

import jp.co.gartetor.lhememberapp.LMApplication;
import jp.co.gartetor.lhememberapp.R;
import jp.co.gartetor.lhememberapp.network.models.LayoutSettingModel;
import jp.elberel.sdk.ElbeRel;
import jp.elberel.sdk.callback.OnMessagesListApiListener;
import jp.elberel.sdk.response.MessagesListResponse;

/**
 * Loads the member's notices into the home screen's list: a label, a row per message and an
 * entry to the notices page of the layout settings.
 */
public final class Presenter implements OnMessagesListApiListener {
    public final Activity activity;
    public final ListView list;
    public final ProgressBar progressBar;

    public Presenter(Activity activity, ListView list, ProgressBar progressBar) {
        this.activity = activity;
        this.list = list;
        this.progressBar = progressBar;
    }

    public void load() {
        progressBar.setVisibility(View.VISIBLE);
        // The presenter itself is the listener, so one of the two callbacks below ends the loading
        // started here.
        ElbeRel.getMessagesList(activity.getApplicationContext(), this);
    }

    @Override
    public void onSuccessGetMessagesList(MessagesListResponse response) {
        // The rows are built on the calling thread; only the view changes are moved to the UI
        // thread.
        ArrayList<MessageItem> items = new ArrayList<>();
        items.add(MessageItem.label(activity.getString(R.string.home_notices)));
        // An empty message list still yields the label row, plus the action row if the layout has
        // one.
        for (MessagesListResponse.MessageSummary summary : response.getMessageList()) {
            items.add(MessageItem.message(summary));
        }
        // The application context is cast to LMApplication to reach the shared repository.
        LayoutSettingModel layout = ((LMApplication) activity.getApplicationContext()).getRepository().layout;
        // Both levels are checked, so a layout with appNotification set but notification null gets
        // only the label and message rows.
        if (layout.appNotification != null && layout.appNotification.notification != null) {
            items.add(MessageItem.action(activity.getString(R.string.notices_page), layout.appNotification.notification.href));
        }
        activity.runOnUiThread(() -> {
            progressBar.setVisibility(View.GONE);
            list.setAdapter(new MessageListAdapter(activity, items, progressBar));
            list.setVisibility(View.VISIBLE);
        });
    }

    @Override
    public void onFailGetMessagesList(String message, int code) {
        // For example, message "timeout" with code 504 logs "notices: timeout 504".
        Logger.log("notices: " + message + " " + code);
        // The list keeps whatever it showed before; it is neither hidden nor cleared.
        activity.runOnUiThread(() -> progressBar.setVisibility(View.GONE));
    }
}
