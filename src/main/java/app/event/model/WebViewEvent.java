/*
 * Carries a page title and its URL together as one immutable value, neither checked for null.
 */
package app.event.model;

/**
 * The title the home screen shows for the screen or page on display.
 */
public final class WebViewEvent {
    public final String title;
    public final String url;

    public WebViewEvent(String title, String url) {
        this.title = title;
        this.url = url;
    }
}
