package app.db.factory;

public interface OpenHelperProvider {
    /**
     * Implementations decide which Factory instance callers receive.
     */
    Factory getOpenHelperFactory();
}
