/*
 * An immutable record of one priority's delay, maximum delay and required device states. The set
 * is stored by reference, so later changes to it by the caller show through.
 */
package app.callback;

import java.util.Set;

/**
 * The scheduling of one priority: its delay and maximum delay in ms, and the device states it
 * waits for.
 */
public final class PriorityConfig {
    public final long delta;
    public final long maxAllowedDelay;
    public final Set<DeviceFlag> flags;

    public PriorityConfig(long delta, long maxAllowedDelay, Set<DeviceFlag> flags) {
        this.delta = delta;
        this.maxAllowedDelay = maxAllowedDelay;
        this.flags = flags;
    }
}
