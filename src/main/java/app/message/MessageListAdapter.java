/*
 * Adapts a list of MessageItem objects to message_row rows, and getView picks one of three row
 * kinds. Messages with a summary show a title and date, or only the body when the summary has no
 * id. Messages without a summary show a title and open an action on click. Every other item shows
 * a coloured label. Each row keeps a MessageViewHolder in its tag, and MessageClickListener uses
 * this adapter's activity and progress bar to fetch a message's detail.
 */
package app.message;

import android.app.Activity;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

import jp.elberel.sdk.response.MessagesListResponse;

import app.data.MessageItem;
import app.home.ui.ActionClickListener;
import app.home.ui.ClickHandler;
import app.util.ColorHelper;
import jp.co.gartetor.lhememberapp.R;

public final class MessageListAdapter extends ArrayAdapter {
    public final Activity activity;

    /**
     * Backing list, also given to ArrayAdapter; getView reads positions from it directly and casts
     * each element to MessageItem.
     */
    public final ArrayList items;
    public final ProgressBar progressBar;
    public final int layoutResId;
    public final LayoutInflater inflater;

    public MessageListAdapter(final Activity activity, final ArrayList items, final ProgressBar progressBar) {
        super(activity, R.layout.message_row, items);
        this.inflater = LayoutInflater.from(activity);
        this.activity = activity;
        this.layoutResId = R.layout.message_row;
        this.items = items;
        this.progressBar = progressBar;
    }

    @Override
    public final View getView(final int position, View view, final ViewGroup parent) {
        MessageViewHolder messageViewHolder;
        // Reuse the recycled row when it has no holder or its holder was built for this item
        if (view != null && ((view.getTag() == null) || ((MessageViewHolder)view.getTag()).item.equals(this.items.get(position)))) {
            messageViewHolder = (MessageViewHolder)view.getTag();
        }
        else {
            // A new row is inflated whenever the recycled one was built for another item, so a
            // holder's item is set only here and then stays fixed.
            view = this.inflater.inflate(this.layoutResId, parent, false);
            messageViewHolder = new MessageViewHolder();
            messageViewHolder.labelView = (TextView)view.findViewById(R.id.messageLabelView);
            messageViewHolder.titleView = (TextView)view.findViewById(R.id.messageTitleView);
            messageViewHolder.dateView = (TextView)view.findViewById(R.id.messageDateView);
            messageViewHolder.container = (RelativeLayout)view.findViewById(R.id.messageContainer);
            messageViewHolder.actionButton = (ImageButton)view.findViewById(R.id.messageButton);
            messageViewHolder.bodyContainer = (FrameLayout)view.findViewById(R.id.messageSpecialBodyContainer);
            messageViewHolder.item = (MessageItem)this.items.get(position);
            view.setTag(messageViewHolder);
        }
        final MessageItem item = (MessageItem)this.items.get(position);
        // Message rows with a summary return inside this block; messages with a null summary and
        // non-message items fall through.
        if (item.isMessage) {
            final MessagesListResponse.MessageSummary summary = item.summary;
            if (summary != null) {
                // A null or empty id marks a body-only row: its text is centred, no click listener
                // is set, and no date or button is made visible.
                if (summary.getId() == null || item.summary.getId().isEmpty()) {
                    messageViewHolder.titleView.setText(item.summary.getBody());
                    messageViewHolder.titleView.setGravity(Gravity.CENTER_HORIZONTAL);
                    messageViewHolder.titleView.setVisibility(View.VISIBLE);
                    messageViewHolder.container.setVisibility(View.VISIBLE);
                    messageViewHolder.bodyContainer.setVisibility(View.VISIBLE);
                    return view;
                }
                // Only rows with a real summary id get MessageClickListener, which requests the
                // detail by that id.
                view.setOnClickListener(new MessageClickListener(this, item));
                messageViewHolder.titleView.setText(item.summary.getTitle());
                final TextView dateView = messageViewHolder.dateView;
                // getDeliverAt is treated as seconds and scaled to milliseconds; for example 86400
                // becomes 86400000 before it is set on the calendar.
                final long deliverAtMillis = item.summary.getDeliverAt() * 1000L;
                final Calendar calendar = Calendar.getInstance();
                calendar.setTimeInMillis(deliverAtMillis);
                // The pattern lays out a four-digit year, a two-digit month and a two-digit day
                // under Japanese locale rules.
                dateView.setText(new SimpleDateFormat("yyyy\u5e74MM\u6708dd\u65e5", Locale.JAPAN).format(calendar.getTime()));
                messageViewHolder.dateView.setVisibility(View.VISIBLE);
                // Unread messages are shown in bold, while read ones are plain and change colour.
                if (!item.summary.isRead()) {
                    messageViewHolder.titleView.setTypeface(Typeface.DEFAULT_BOLD);
                    messageViewHolder.dateView.setTypeface(Typeface.DEFAULT_BOLD);
                }
                else {
                    messageViewHolder.titleView.setTypeface(Typeface.DEFAULT);
                    messageViewHolder.dateView.setTypeface(Typeface.DEFAULT);
                    messageViewHolder.titleView.setTextColor(ColorHelper.getColor(this.activity, R.color.message_read));
                    messageViewHolder.dateView.setTextColor(ColorHelper.getColor(this.activity, R.color.message_read));
                }
                messageViewHolder.actionButton.setVisibility(View.VISIBLE);
                messageViewHolder.titleView.setVisibility(View.VISIBLE);
                messageViewHolder.container.setVisibility(View.VISIBLE);
                return view;
            }
        }
        // Reached only when the item is not a message or its summary is null, so this test picks
        // out messages without a summary.
        if (item.isMessage && item.summary == null) {
            // ActionClickListener gets the item and the code 1, and the row shows the item's own
            // title and the action button.
            view.setOnClickListener(new ActionClickListener(item, 1));
            messageViewHolder.titleView.setText(item.title);
            messageViewHolder.actionButton.setVisibility(View.VISIBLE);
            messageViewHolder.titleView.setVisibility(View.VISIBLE);
            messageViewHolder.container.setVisibility(View.VISIBLE);
            return view;
        }
        // Every remaining item is a non-message entry: it shows its label in the label colour and
        // gets a ClickHandler built with 8.
        view.setOnClickListener(new ClickHandler(8));
        messageViewHolder.labelView.setText(item.label);
        messageViewHolder.labelView.setTextColor(ColorHelper.getColor(this.activity, R.color.message_label));
        messageViewHolder.labelView.setVisibility(View.VISIBLE);
        return view;
    }
}
