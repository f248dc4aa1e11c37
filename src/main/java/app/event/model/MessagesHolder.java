/*
 * Wraps one MessagesResponse in a public final field that is set once at construction.
 */
package app.event.model;

import jp.elberel.sdk.response.MessagesResponse;

public final class MessagesHolder {
    public final MessagesResponse response;

    public MessagesHolder(MessagesResponse response) { this.response = response; }
}
