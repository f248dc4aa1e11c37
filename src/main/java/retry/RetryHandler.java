/*
 * Two callbacks: a yes-or-no retry decision on a policy, and a notice carrying the listener and
 * whether it is closing.
 */
package retry;

/**
 * Decides whether a failed attempt is retried, and hears when the state of the attempt changes.
 */
public interface RetryHandler {
    boolean shouldRetry(RetryPolicy retryPolicy);

    void onStateChanged(StateListener stateListener, boolean closing);
}
