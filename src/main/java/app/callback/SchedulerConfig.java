/*
 * Pairs a map from priority to its PriorityConfig with the executor held as clock. Both are stored
 * as given, with no check for missing priorities.
 */
package app.callback;

import app.http.HttpRequestExecutor;

import java.util.Map;

import scheduling.Priority;

/**
 * The per-priority scheduling table and the clock it is timed with.
 */
public final class SchedulerConfig {
    public final HttpRequestExecutor clock;
    public final Map<Priority, PriorityConfig> values;

    public SchedulerConfig(HttpRequestExecutor clock, Map<Priority, PriorityConfig> values) {
        this.clock = clock;
        this.values = values;
    }
}
