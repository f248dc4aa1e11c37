package app.event.model;

/**
 * Asks the home screen to open the web settings screen.
 */
public final class ScreenOpenEvent {
}
