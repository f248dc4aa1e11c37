// Stand-in for a merged cursor function of the log transport's event store (Firebase's
// datatransport, not served as a jar here). Mode 4 builds the
// metrics report from the rows (log_source, reason, events_dropped_count) of log_event_dropped;
// it is the only mode asked for here.
package store;

import android.database.Cursor;

import java.util.EnumMap;
import java.util.Map;

import metrics.DropReason;
import support.MetricsBuilder;

public final class MetricsReportFunction implements CursorFunction {
    private final SqliteEventStore store;
    private final Map<String, Map<DropReason, Long>> bySource;
    private final MetricsBuilder builder;
    public final int mode;

    public MetricsReportFunction(SqliteEventStore store, Map<String, Map<DropReason, Long>> bySource, MetricsBuilder builder, int mode) {
        this.store = store;
        this.bySource = bySource;
        this.builder = builder;
        this.mode = mode;
    }

    @Override
    public Object apply(Object input) {
        Cursor cursor = (Cursor) input;
        while (cursor.moveToNext()) {
            bySource.computeIfAbsent(cursor.getString(0), source -> new EnumMap<>(DropReason.class))
                    .put(DropReason.forNumber(cursor.getInt(1)), cursor.getLong(2));
        }
        bySource.forEach(builder::addLogSource);
        try (Cursor state = store.getDatabase().rawQuery("SELECT last_metrics_upload_ms FROM global_log_event_state", new String[0])) {
            state.moveToFirst();
            builder.setWindow(state.getLong(0), store.clock.getTime());
        }
        return builder.build();
    }
}
