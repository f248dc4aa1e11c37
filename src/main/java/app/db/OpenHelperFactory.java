/*
 * Turns a DatabaseConfiguration into an OpenHelper that opens the database.
 */
package app.db;

public interface OpenHelperFactory {
    OpenHelper create(DatabaseConfiguration databaseConfiguration);
}
