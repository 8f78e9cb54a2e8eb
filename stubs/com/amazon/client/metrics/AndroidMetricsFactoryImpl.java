/*
 * Stand-in for the device metrics client (outside code, not served by any registry). There is no
 * metrics service here: recorded events are written to the log.
 */
package com.amazon.client.metrics;

import android.content.Context;
import android.util.Log;

public final class AndroidMetricsFactoryImpl implements MetricsFactory {
    private static final String TAG = "Metrics";
    private static AndroidMetricsFactoryImpl sInstance;

    private AndroidMetricsFactoryImpl() {
    }

    public static synchronized MetricsFactory getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new AndroidMetricsFactoryImpl();
        }
        return sInstance;
    }

    @Override
    public MetricEvent createMetricEvent(String program, String source) {
        return new MetricEvent(program, source);
    }

    @Override
    public void record(MetricEvent event) {
        Log.i(TAG, event.toString());
    }
}
