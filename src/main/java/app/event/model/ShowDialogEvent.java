package app.event.model;

/**
 * Asks the home screen to confirm closing the app.
 */
public final class ShowDialogEvent {
}
