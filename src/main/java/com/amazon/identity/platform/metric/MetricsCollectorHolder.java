package com.amazon.identity.platform.metric;

import android.content.Context;

import com.amazon.identity.auth.device.utils.MAPLog;
import com.amazon.identity.auth.device.utils.PlatformUtils;
import com.amazon.identity.auth.device.utils.UnitTestUtils;

/**
 * Holds the shared metrics collector instance.
 */
public final class MetricsCollectorHolder {
    private static final String TAG = MetricsCollectorHolder.class.getName();
    private static PlatformMetricsCollector sMetricsCollector;
    private MetricsCollectorHolder() {
    }

    /**
     * Get an instance of metric collector
     *
     * @param context The application context from which metric was created
     * @return An instance of PlatformMetricsCollector. Based on which implementations of PlatformMetricsCollector is
     * available, this can be a logger-only version or a real ICEE collector
     */
    public synchronized static PlatformMetricsCollector getInstance(final Context context) {
        if (sMetricsCollector != null) {
            return sMetricsCollector;
        }
        if (UnitTestUtils.isRunningInUnitTest()) {
            MAPLog.i(TAG, "Running in unit test, creating logging metrics collector");
            sMetricsCollector = new PlatformLoggingMetricsCollector("UnitTest");
            return sMetricsCollector;
        }
        boolean useIcee = false;
        if (PlatformUtils.isDraroRa()) {
            MAPLog.d(TAG, "This is an amazon device. Try to check if the required classes are available.");
            useIcee = com.amazon.identity.platform.util.PlatformUtils.isClassAvailable("com.amazon.client.metrics.MetricsFactory");
        }
        if (useIcee) {
            MAPLog.d(TAG, "Using the PlatformICEEMetricsCollector");
            sMetricsCollector = new PlatformICEEMetricsCollector(context);
        } else {
            MAPLog.d(TAG, "Using the PlatformLoggingMetricsCollector");
            sMetricsCollector = new PlatformLoggingMetricsCollector(null);
        }
        return sMetricsCollector;
    }

    /**
     * Set the collector used by getInstance()
     *
     * @param metricsCollector the collector to return from getInstance()
     */
    public synchronized static void setInstance(final PlatformMetricsCollector metricsCollector) {
        sMetricsCollector = metricsCollector;
    }
}
