/*
 * A single-method interface, so it can be implemented with a lambda or method reference.
 */
package app.db.factory;

/**
 * Creates a new object on each call.
 */
public interface ObjectFactory {
    Object create();
}
