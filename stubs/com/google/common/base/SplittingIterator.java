// Stand-in for Guava's Splitter.SplittingIterator (private to Guava): the parts of a text between
// the separator string its strategy, an app.db.SimpleQuery, holds as its sql.
package com.google.common.base;

import app.db.SimpleQuery;

import java.util.Iterator;
import java.util.NoSuchElementException;

public final class SplittingIterator implements Iterator<String> {
    private final String separator;
    private final String text;
    // Start of the next part, or -1 once the last part was given
    private int offset;

    /**
     * The splitter is taken as given; kind 1, a separator string, is the only kind callers pass.
     */
    public SplittingIterator(SimpleQuery strategy, StrategySplitter splitter, String text, int kind) {
        this.separator = strategy.sql;
        this.text = text;
    }

    @Override
    public boolean hasNext() {
        return offset >= 0;
    }

    /**
     * Guava's trim, omit-empty and limit settings are not applied; "a,,b" split on "," yields "a",
     * "", "b".
     */
    @Override
    public String next() {
        if (offset < 0) {
            throw new NoSuchElementException();
        }
        int end = text.indexOf(separator, offset);
        String part;
        if (end < 0) {
            part = text.substring(offset);
            offset = -1;
        } else {
            part = text.substring(offset, end);
            offset = end + separator.length();
        }
        return part;
    }
}
