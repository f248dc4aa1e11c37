/*
 * Wraps one long in a public final field set at construction.
 */
package wrappers;

public final class LongHolder {
  public final long value;
  public LongHolder(long value) { this.value = value; }
}
