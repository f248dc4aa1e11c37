package retry;

/**
 * The policy a retry decision is asked about.
 */
public interface RetryPolicy {
}
