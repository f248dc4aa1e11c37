/*
 * Lists the device states a scheduled job can require before it runs.
 */
package app.callback;

/**
 * A device state that a scheduled job waits for.
 */
public enum DeviceFlag {
    DEVICE_IDLE
}
