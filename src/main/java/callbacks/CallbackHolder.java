/*
 * Stores one reference, unchecked, in a public final field.
 */
package callbacks;

/**
 * Holds the screen a callback was made for, so the callback can reach it when it runs.
 */
public final class CallbackHolder {
    public final Object target;

    public CallbackHolder(Object target) {
        this.target = target;
    }
}
