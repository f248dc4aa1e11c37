// Stand-in for Guava's Splitter (its strategy is private to Guava, so the served jar can't take
// this project's strategy, and the name Splitter stays Guava's, which the tests' class path
// holds): splits a text by the parts its strategy finds.
package com.google.common.base;

import java.util.Iterator;

public final class StrategySplitter {
    private final SplitStrategy strategy;

    public StrategySplitter(SplitStrategy strategy) {
        this.strategy = strategy;
    }

    public Iterable<String> split(final String text) {
        return new Iterable<String>() {
            @Override
            public Iterator<String> iterator() {
                return strategy.iterator(StrategySplitter.this, text);
            }
        };
    }
}
