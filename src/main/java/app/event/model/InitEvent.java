/*
 * Carries one string naming a step of the home screen's flow, kept exactly as given with no check.
 */
package app.event.model;

/**
 * A step of the home screen's flow: "init" opens the push notification settings, "close" closes
 * the screen shown over the home screen, "error" tells that a send is being retried.
 */
public final class InitEvent {
    public final String value;

    public InitEvent(String value) {
        this.value = value;
    }
}
