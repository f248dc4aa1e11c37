/*
 * A single-method source of values; get takes no arguments and returns an untyped Object.
 */
package cache;

/**
 * Supplies a value when asked.
 */
public interface Supplier {
    Object get();
}
