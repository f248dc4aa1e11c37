package app.event.model;

/**
 * Asks the home screen to show the settings screen.
 */
public final class SettingsEvent {
}
