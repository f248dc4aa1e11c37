// Stand-in for the log transport's metrics report (Firebase's datatransport, not served as a jar
// here): the window since the last upload and the dropped-event counters by log source and reason.
package metrics;

import java.util.Map;

public final class MetricsReport {
    public final long windowStartMs;
    public final long windowEndMs;
    public final Map<String, Map<DropReason, Long>> dropped;

    public MetricsReport(long windowStartMs, long windowEndMs, Map<String, Map<DropReason, Long>> dropped) {
        this.windowStartMs = windowStartMs;
        this.windowEndMs = windowEndMs;
        this.dropped = dropped;
    }
}
