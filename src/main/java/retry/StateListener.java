package retry;

/**
 * The listener whose state changed.
 */
public interface StateListener {
}
