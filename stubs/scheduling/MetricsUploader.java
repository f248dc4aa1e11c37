// Stand-in for the log transport's metrics upload (Firebase's datatransport, not served as a jar
// here): the store whose counters it uploads.
package scheduling;

import store.MetricsStore;

public final class MetricsUploader {
    public final MetricsStore metricsStore;

    public MetricsUploader(MetricsStore metricsStore) {
        this.metricsStore = metricsStore;
    }
}
