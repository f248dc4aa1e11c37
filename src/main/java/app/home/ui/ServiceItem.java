/*
 * Wraps the URL of one service page as an immutable, unchecked value.
 */
package app.home.ui;

/**
 * A service page linked from the home screen.
 */
public final class ServiceItem {
    public final String url;

    public ServiceItem(String url) {
        this.url = url;
    }
}
