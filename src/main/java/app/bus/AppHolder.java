/*
 * Gives every listener and screen one shared event bus through a static field.
 */
package app.bus;

import org.greenrobot.eventbus.EventBus;

/**
 * Holds the app's event bus: the listeners post screen and settings events on it, and the home
 * screen subscribes.
 */
public final class AppHolder {
    /**
     * getDefault returns the process-wide bus, so all posters and subscribers share one instance.
     */
    public static final EventBus eventBus = EventBus.getDefault();

    private AppHolder() {
    }
}
