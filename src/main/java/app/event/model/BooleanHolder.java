package app.event.model;

/**
 * The flag is set by which constructor is chosen, not by an argument value.
 */
public final class BooleanHolder {
    public final boolean value;

    // The argument only selects this constructor; any value sets the flag.
    public BooleanHolder(int ignored) { this.value = true; }
    public BooleanHolder() { this.value = false; }
}
