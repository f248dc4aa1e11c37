package util;

/**
 * Small helpers for strings and lists.
 */
public final class ListHelper {

    public static String concat(StringBuilder builder, String first, String second) {
        return builder.append(first).append(second).toString();
    }

    public static String concat(String first, String second) {
        return concat(new StringBuilder(), first, second);
    }
}
