/*
 * One object serves two roles, chosen by what target holds: a pull-to-refresh listener that
 * reloads a WebPageView's web view, and the callback of a message detail request made for a tapped
 * row. mode is stored but never read here. Each method's cast decides which role applies, so a
 * target of the other type fails with a ClassCastException.
 */
package app.binding;

import app.bus.AppHolder;
import app.event.model.MessagesHolder;
import app.message.MessageClickListener;
import app.message.WebPageView;

import android.view.View;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import jp.elberel.sdk.callback.OnMessagesDetailApiListener;
import jp.elberel.sdk.response.MessagesResponse;

/**
 * The refresh listener of a WebPageView (23) and the detail callback of a tapped message (24).
 */
public final class RefreshAndDetailListener implements SwipeRefreshLayout.OnRefreshListener, OnMessagesDetailApiListener {
    public final Object target;
    public final int mode;

    public RefreshAndDetailListener(Object target, int mode) {
        this.target = target;
        this.mode = mode;
    }

    /**
     * This is valid only when target is a WebPageView; the reload is expected to end the spinner
     * when the page finishes.
     */
    @Override
    public void onRefresh() {
        ((WebPageView) target).webView.reload();
    }

    /**
     * Keeps the message's detail on its row and shows it on the home screen.
     */
    @Override
    public void onSuccessGetMessageDetail(MessagesResponse response) {
        // target is the click listener of the tapped row, which carries both the row item and its
        // adapter.
        MessageClickListener listener = (MessageClickListener) target;
        listener.adapter.activity.runOnUiThread(() -> {
            // The row is updated before notifyDataSetChanged so the redraw shows the body and the
            // read state, and the event is posted last, after the row is current.
            listener.item.detail = response.getMessage().getBody();
            listener.item.summary.setRead(true);
            listener.adapter.progressBar.setVisibility(View.GONE);
            listener.adapter.notifyDataSetChanged();
            AppHolder.eventBus.post(new MessagesHolder(response));
        });
    }

    @Override
    public void onFailGetMessageDetail(String message, int code) {
        MessageClickListener listener = (MessageClickListener) target;
        // On failure only the spinner is hidden; the row stays unread and no event is posted.
        listener.adapter.activity.runOnUiThread(() -> listener.adapter.progressBar.setVisibility(View.GONE));
    }
}
