package app.util;

/**
 * Holds the type number it is built with (Constants.DEFAULT is type 22).
 */
public class MultiTypeFactory {
    public final int type;

    public MultiTypeFactory(int type) {
        this.type = type;
    }
}
