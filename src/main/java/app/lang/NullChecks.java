/*
 * Static guards that throw NullPointerException when a value is null, naming the parameter or the
 * expression, and do nothing otherwise.
 */
package app.lang;

/**
 * Null checks of parameters and of values the platform returns.
 */
public final class NullChecks {
    private NullChecks() {
    }

    public static void checkNotNullParameter(Object value, String name) {
        if (value == null) {
            throw new NullPointerException("Parameter specified as non-null is null: " + name);
        }
    }

    public static void checkNotNullExpressionValue(Object value, String expression) {
        if (value == null) {
            // For example, the expression "getActivity()" gives the message "getActivity() must
            // not be null".
            throw new NullPointerException(expression + " must not be null");
        }
    }
}
