/*
 * Builds list rows through three static factories, each filling only the fields its row kind uses
 * and leaving the rest null, with detail starting empty.
 */
package app.data;

import jp.elberel.sdk.response.MessagesListResponse;

/**
 * A row of the notices list: a message (with its summary, and its detail once fetched), an action
 * entry (a title and the page it opens) or a label.
 */
public final class MessageItem {
    public MessagesListResponse.MessageSummary summary;
    /**
     * Starts as an empty string, not null, so it can be read before a detail is fetched.
     */
    public String detail = "";
    public String title;
    public String label;
    public String url;
    public boolean isMessage;

    public static MessageItem message(MessagesListResponse.MessageSummary summary) {
        MessageItem item = new MessageItem();
        item.summary = summary;
        item.isMessage = true;
        return item;
    }

    public static MessageItem action(String title, String url) {
        MessageItem item = new MessageItem();
        item.title = title;
        item.url = url;
        item.isMessage = true;
        return item;
    }

    /**
     * This is the only factory that leaves isMessage false.
     */
    public static MessageItem label(String label) {
        MessageItem item = new MessageItem();
        item.label = label;
        return item;
    }
}
