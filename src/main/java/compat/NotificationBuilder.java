/*
 * Collects the settings in its own fields and in a plain Notification used only to hold the icon
 * and ticker; build copies them all into a platform Notification.Builder bound to the channel id.
 * The setters return this so calls can be chained. limitText is a separate static helper that
 * callers apply to their texts themselves.
 */
package compat;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;

/**
 * Builds a notification on a channel. The caller sets the notification's icon and ticker, and the
 * content title, text and intent.
 */
public final class NotificationBuilder {
    // Longer texts are cut to this many characters.
    private static final int MAX_TEXT_LENGTH = 5 * 1024;

    /**
     * Not the built notification: build reads only its icon and tickerText.
     */
    public final Notification notification = new Notification();
    public CharSequence contentTitle;
    public CharSequence contentText;
    public PendingIntent contentIntent;
    private final Context context;
    private final String channelId;
    /**
     * false until set, so a built notification stays shown after it is tapped unless
     * setAutoCancel(true) is called.
     */
    private boolean autoCancel;
    private int defaults;

    public NotificationBuilder(Context context, String channelId) {
        this.context = context;
        this.channelId = channelId;
    }

    public static CharSequence limitText(CharSequence text) {
        // For example, a 6000-character text is cut to its first 5120 characters; null and shorter
        // texts are returned unchanged.
        if (text != null && text.length() > MAX_TEXT_LENGTH) {
            return text.subSequence(0, MAX_TEXT_LENGTH);
        }
        return text;
    }

    public NotificationBuilder setAutoCancel(boolean autoCancel) {
        this.autoCancel = autoCancel;
        return this;
    }

    // Notification.DEFAULT_SOUND (1), DEFAULT_VIBRATE (2), both (3) or none (0).
    public NotificationBuilder setDefaults(int defaults) {
        this.defaults = defaults;
        return this;
    }

    /**
     * setDefaults is deprecated on Notification.Builder; the annotation only silences that
     * warning.
     */
    @SuppressWarnings("deprecation")
    public Notification build() {
        // Each call makes a new Notification from the current field values, so build can be called
        // again after changes.
        return new Notification.Builder(context, channelId)
                .setSmallIcon(notification.icon)
                .setTicker(notification.tickerText)
                .setContentTitle(contentTitle)
                .setContentText(contentText)
                .setContentIntent(contentIntent)
                .setAutoCancel(autoCancel)
                .setDefaults(defaults)
                .build();
    }
}
