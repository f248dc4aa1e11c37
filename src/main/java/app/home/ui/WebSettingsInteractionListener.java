package app.home.ui;

/**
 * The host of the web settings screen.
 */
public interface WebSettingsInteractionListener {
}
