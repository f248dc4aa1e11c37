/*
 * Static helpers for two-part concatenation, a null guard, capacity arithmetic and appending
 * questionnaire items.
 */
package util;

import java.util.List;

import selection.SelectionItem;

/**
 * Small helpers for strings and lists.
 */
public final class ListHelper {

    /**
     * Appends to the given builder, so text already in it is part of the result: a builder holding
     * "x" with "a" and "b" gives "xab".
     */
    public static String concat(StringBuilder builder, String first, String second) {
        return builder.append(first).append(second).toString();
    }

    public static String concat(String first, String second) {
        return concat(new StringBuilder(), first, second);
    }

    /**
     * Null check: returns the value, or throws NullPointerException for null.
     */
    public static <T> T checkValue(T value) {
        if (value == null) {
            throw new NullPointerException();
        }
        return value;
    }

    /**
     * A larger capacity: size * multiply / divide + extra.
     */
    public static int growCapacity(int size, int multiply, int divide, int extra) {
        // Integer arithmetic, multiplying before dividing: size 10 with 3, 2, 1 gives 30 / 2 + 1 =
        // 16. Large products wrap around in int.
        return size * multiply / divide + extra;
    }

    public static StringBuilder joinToBuilder(String prefix, int value, String suffix) {
        return new StringBuilder().append(prefix).append(value).append(suffix);
    }

    /**
     * Adds the item to the list and returns a new item to fill in next.
     */
    public static SelectionItem addItem(List<SelectionItem> list, SelectionItem item) {
        list.add(item);
        // The returned item is not in the list; the caller fills it and passes it in a later call.
        return new SelectionItem();
    }
}
