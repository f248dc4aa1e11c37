package app.db.factory;

import app.util.MultiTypeFactory;

public abstract class Constants {
    /**
     * A single shared instance, created once when this class initializes.
     */
    public static final MultiTypeFactory DEFAULT = new MultiTypeFactory(22);
}
