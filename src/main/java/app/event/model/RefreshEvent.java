package app.event.model;

/**
 * Asks the home screen to reload the page it shows.
 */
public final class RefreshEvent {
}
