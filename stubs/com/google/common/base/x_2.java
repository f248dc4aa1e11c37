// Stand-in for Guava's Splitter (its strategy is private to Guava, so the served jar can't take
// this project's strategy): splits a text by the parts its strategy finds.
package com.google.common.base;

import java.util.Iterator;

public final class x_2 {
    private final w_2 strategy;

    public x_2(w_2 strategy) {
        this.strategy = strategy;
    }

    public Iterable<String> split(final String text) {
        return new Iterable<String>() {
            @Override
            public Iterator<String> iterator() {
                return strategy.f(x_2.this, text);
            }
        };
    }
}
