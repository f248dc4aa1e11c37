// Stand-in for Guava's Splitter.Strategy (private to Guava, so it can't be used from the served
// jar): hands a splitter the iterator over a text's parts.
package com.google.common.base;

import java.util.Iterator;

public interface w_2 {
    Iterator f(x_2 splitter, String text);
}
