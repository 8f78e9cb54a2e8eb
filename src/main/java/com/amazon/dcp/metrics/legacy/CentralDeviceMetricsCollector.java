package com.amazon.dcp.metrics.legacy;

import android.content.Context;

/**
 * Metrics collector that both uses the
 * {@link com.amazon.dcp.metrics.legacy.MetricsService}
 * to send metrics and logs them.
 */
@Deprecated
public class CentralDeviceMetricsCollector extends MultiSinkMetricsCollector {

    private static final String TAG = CentralDeviceMetricsCollector.class.getName();
    private final MetricsCollector[] mCollectors;

    public CentralDeviceMetricsCollector(final Context context) {
        // Logging runs first, then the intent sink. If findMetricsService yields null, the intent
        // sink logs an error and drops each metric instead of throwing.
        mCollectors = new MetricsCollector[2];
        mCollectors[0] = new LoggingMetricsCollector(TAG);
        mCollectors[1] = new IntentBasedMetricsCollector(context,
                MetricsServiceIntentFactory.findMetricsService(context));
    }

    /**
     * Returns individual collectors.
     *
     * @return an array of MetricCollectors that you'd like to use.
     */
    @Override
    protected MetricsCollector[] getCollectors() {
        return mCollectors;
    }
}
