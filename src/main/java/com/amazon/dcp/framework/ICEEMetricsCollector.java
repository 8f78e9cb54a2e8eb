/*
 * Adapts the MetricIdentifier-based collector interface to the ICEE metrics client. Each call
 * builds a MetricEvent whose source is the domain and component joined by an underscore and whose
 * name is the metric name, fills it, and records it through the shared MetricsFactory. All three
 * counter methods add 1 to a "counter" entry besides the caller's own counters. Durable timers
 * keep their start time in a private SharedPreferences file, keyed by identifier and timer name,
 * so the start survives until stop reads it. Stopping a timer removes that entry and records the
 * elapsed milliseconds as a timer event.
 */
package com.amazon.dcp.framework;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.amazon.client.metrics.AndroidMetricsFactoryImpl;
import com.amazon.client.metrics.MetricEvent;
import com.amazon.client.metrics.MetricsFactory;
import com.amazon.dcp.framework.auth.MapHelpers;
import com.amazon.dcp.metrics.legacy.MetricIdentifier;
import com.amazon.dcp.metrics.legacy.MetricsCollector;

import java.util.Map;

/**
 * Implementation of {@link MetricsCollector} which delegates to ICEE
 */
public class ICEEMetricsCollector implements MetricsCollector {

    private static final String TAG = ICEEMetricsCollector.class.getName();
    private final MetricsFactory mMetricsFactory;
    private final SharedPreferences mSharedPrefs;
    MapHelpers mMapHelpers;

    public ICEEMetricsCollector(Context context) {
        mMetricsFactory = AndroidMetricsFactoryImpl.getInstance(context);
        // This preferences file holds only durable-timer start times.
        mSharedPrefs = context.getSharedPreferences("icee_durable_timers", Context.MODE_PRIVATE);
    }

    @Override
    public void incrementMetricCounter(MetricIdentifier metricId, String... extraCounters) {
        MetricEvent metricEvent = convertMetricIdentifierToEvent(metricId);

        // Each name in the varargs adds 1, so passing "x" twice adds 2 to "x".
        metricEvent.incrementCounter("counter", 1);
        for (String extraCounterName : extraCounters) {
            metricEvent.incrementCounter(extraCounterName, 1);
        }

        mMetricsFactory.record(metricEvent);
    }

    @Override
    public void incrementMetricCounter(MetricIdentifier metricId, Map<String, Integer> counters) {
        MetricEvent metricEvent = convertMetricIdentifierToEvent(metricId);

        metricEvent.incrementCounter("counter", 1);
        // Map values are added as given, so a count of 0, as in DataMigratorService's found=0,
        // still creates the counter entry.
        for (Map.Entry<String, Integer> entry : counters.entrySet()) {
            metricEvent.incrementCounter(entry.getKey(), entry.getValue());
        }

        mMetricsFactory.record(metricEvent);
    }

    @Override
    public void incrementStateMetricCounter(MetricIdentifier counter, Map<String, String> state) {
        MetricEvent metricEvent = convertMetricIdentifierToEvent(counter);

        metricEvent.incrementCounter("counter", 1);
        for (Map.Entry<String, String> entry : state.entrySet()) {
            // State entries become string attributes on the event, not counters.
            metricEvent.addString(entry.getKey(), entry.getValue());
        }

        mMetricsFactory.record(metricEvent);
    }

    public void recordMetricTimerEvent(MetricIdentifier metricId, String timerName, long timerValue) {
        MetricEvent metricEvent = convertMetricIdentifierToEvent(metricId);
        metricEvent.addTimer(timerName, timerValue);
        mMetricsFactory.record(metricEvent);
    }

    public void startDurableTimer(MetricIdentifier metricId, String timerName) {
        // Starting the same timer again overwrites the earlier start time. apply() writes to disk
        // asynchronously.
        mSharedPrefs.edit()
                .putLong(generateTimerKey(metricId, timerName), System
                .currentTimeMillis())
                .apply();
    }

    public long stopDurableTimer(MetricIdentifier metricId, String timerName) {
        long elapsedTime = 0L;

        long endTime = System.currentTimeMillis();
        String timerKey = generateTimerKey(metricId, timerName);
        // A stored value of 0 is treated as absent. Any start time is a real clock reading, so it
        // is never 0.
        long startTime = mSharedPrefs.getLong(timerKey, 0);

        if (startTime == 0) {
            // Nothing found, not going to record anything
            Log.e(TAG, "Error stopping timer that doesn't exist, ignoring");
        } else {
            // Example: a start of 1000 and an end of 1750 give an elapsed time of 750 ms. A timer
            // started before a clock change can yield a negative value.
            elapsedTime = endTime - startTime;
            mSharedPrefs.edit().remove(timerKey).apply();
            recordMetricTimerEvent(metricId, timerName, elapsedTime);
        }

        return elapsedTime;
    }

    public long stopDurableTimer(MetricIdentifier metricId, String timerName, String... extraTimers) {
        // The base timer is recorded by the call above. Each extra name gets its own event
        // carrying the same elapsed time, which is 0 if no start was found.
        long elapsedTime = stopDurableTimer(metricId, timerName);

        for (String extraTimerName : extraTimers) {
            recordMetricTimerEvent(metricId, extraTimerName, elapsedTime);
        }

        return elapsedTime;
    }

    private MetricEvent convertMetricIdentifierToEvent(MetricIdentifier metricId) {
        String sourceName = metricId.getDomain() + "_" + metricId.getComponent();
        return mMetricsFactory.createMetricEvent(sourceName, metricId.getName());
    }

    /**
     * Example: DCP / DataMigrator / FileMigrated with timer "t" gives
     * "DCP:DataMigrator:FileMigrated:t".
     */
    private String generateTimerKey(MetricIdentifier metricId, String timerName) {
        return metricId.getDomain() + ":"
                + metricId.getComponent() + ":"
                + metricId.getName() + ":"
                + timerName;
    }
}
