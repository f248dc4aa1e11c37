package app.home.ui;

/**
 * The host of the notification settings screen.
 */
public interface NotificationSettingsInteractionListener {
}
