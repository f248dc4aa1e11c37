// Stand-in for Guava's Splitter.Strategy (private to Guava, so it can't be used from the served
// jar): hands a splitter the iterator over a text's parts.
package com.google.common.base;

import java.util.Iterator;

public interface SplitStrategy {
    Iterator iterator(StrategySplitter splitter, String text);
}
