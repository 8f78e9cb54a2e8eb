package com.amazon.dcp.framework;

import android.app.Application;

import com.amazon.dcp.metrics.legacy.MetricsCollector;

/**
 * Holds the process's metrics collector, which reports to the device's metrics client.
 */
public final class MetricsCollectorHolder {
    private static MetricsCollector sCollector;

    private MetricsCollectorHolder() {
    }

    public static synchronized MetricsCollector getInstance(Application application) {
        if (sCollector == null) {
            sCollector = new ICEEMetricsCollector(application);
        }
        return sCollector;
    }
}
