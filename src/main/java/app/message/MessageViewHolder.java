/*
 * Caches one message_row's views and the MessageItem the row was built for, which
 * MessageListAdapter compares before reusing the row.
 */
package app.message;

import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.data.MessageItem;

public final class MessageViewHolder {
    public FrameLayout bodyContainer;

    public ImageButton actionButton;
    public TextView labelView;
    public RelativeLayout container;

    public TextView dateView;
    public MessageItem item;

    public TextView titleView;
}
