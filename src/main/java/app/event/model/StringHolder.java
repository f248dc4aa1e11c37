/*
 * Wraps one string in a public final field set at construction.
 */
package app.event.model;

public final class StringHolder {
    public final String value;

    public StringHolder(String value) { this.value = value; }
}
