// Stand-in for the builder of the log transport's metrics report (Firebase's datatransport, not
// served as a jar here): the report's window and the dropped-event counters of each log source.
package support;

import java.util.LinkedHashMap;
import java.util.Map;

import metrics.DropReason;
import metrics.MetricsReport;

public final class MetricsBuilder {
    private final Map<String, Map<DropReason, Long>> dropped;
    private long windowStartMs;
    private long windowEndMs;

    public MetricsBuilder(int expectedSources) {
        dropped = new LinkedHashMap<>(expectedSources);
    }

    public MetricsBuilder setWindow(long startMs, long endMs) {
        windowStartMs = startMs;
        windowEndMs = endMs;
        return this;
    }

    public MetricsBuilder addLogSource(String logSource, Map<DropReason, Long> counts) {
        dropped.put(logSource, counts);
        return this;
    }

    public MetricsReport build() {
        // Unlike the library's report, this one lacks global storage metrics and the app
        // namespace.
        return new MetricsReport(windowStartMs, windowEndMs, dropped);
    }
}
