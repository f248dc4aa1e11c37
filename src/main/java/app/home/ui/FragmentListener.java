package app.home.ui;

/**
 * The host of the questionnaire.
 */
public interface FragmentListener {
}
