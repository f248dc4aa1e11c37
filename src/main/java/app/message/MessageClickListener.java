package app.message;

import android.view.View;

import jp.elberel.sdk.ElbeRel;

import app.binding.RefreshAndDetailListener;
import app.data.MessageItem;

public final class MessageClickListener implements View.OnClickListener {
    public final MessageListAdapter adapter;
    public final MessageItem item;

    public MessageClickListener(final MessageListAdapter adapter, final MessageItem item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public final void onClick(final View view) {
        // Items without a summary do nothing when clicked.
        if (this.item.summary != null) {
            if (this.item.detail != "") {
                return;
            }
            // The detail is requested by the summary id and returned through a RefreshAndDetailListener
            // callback; the progress bar is shown once the request is sent.
            ElbeRel.getMessagesDetail(this.adapter.activity.getApplicationContext(), this.item.summary.getId(), new RefreshAndDetailListener(this, 24));
            this.adapter.progressBar.setVisibility(View.VISIBLE);
        }
    }
}
