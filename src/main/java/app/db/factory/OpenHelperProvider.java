package app.db.factory;

import app.db.OpenHelperFactory;

public interface OpenHelperProvider {
    /**
     * Implementations decide which OpenHelperFactory instance callers receive.
     */
    OpenHelperFactory getOpenHelperFactory();
}
