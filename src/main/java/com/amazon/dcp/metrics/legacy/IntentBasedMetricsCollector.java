package com.amazon.dcp.metrics.legacy;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import java.util.Map;

/**
 * Metrics collector that uses Intents to specify all metrics to be recorded. This collector assumes
 * that a {@link com.amazon.dcp.metrics.legacy.MetricsService} will handle the Intent.
 */
@Deprecated
public class IntentBasedMetricsCollector implements MetricsCollector {

    /**
     * Class.toString() adds a "class " prefix to the name used as the log tag.
     */
    private static final String TAG = IntentBasedMetricsCollector.class.toString();

    private final Context mContext;

    private final MetricsServiceIntentFactory mIntentFactory;

    public IntentBasedMetricsCollector(final Context context,
            final MetricsServiceIntentFactory intentFactory) {
        mContext = context;
        mIntentFactory = intentFactory;
    }

    /**
     * Increase the count of a metric and send through intent
     *
     * @param identifier   The MetricIdentifier to add
     * @param counterNames Additional extra counter
     */
    @Override
    public void incrementMetricCounter(final MetricIdentifier identifier,
                                       final String... counterNames) {
        // Without a factory, each metric is dropped with an error log. No exception reaches the
        // caller.
        if (mIntentFactory == null) {
            Log.e(TAG, "Could not find metrics service, metric not recorded");
            return;
        }
        final Intent intent =
                mIntentFactory.buildIncrementMetricWithExtraCountersIntent(identifier, counterNames);
        // Every metric starts the service with its own intent. Nothing is batched or sent back.
        mContext.startService(intent);
    }

    /**
     * Increase metric counter with integer value.
     *
     * @param identifier      The MetricIdentifier to add
     * @param extraIntCounter Additional extra counter, map key is metric name, value is the metric
     *                        value
     */
    @Override
    public void incrementMetricCounter(final MetricIdentifier identifier,
                                       final Map<String, Integer> extraIntCounter) {
        // Both map overloads share one path, which also tags the intent with the caller's package.
        incrementExtraCounters(identifier, extraIntCounter);
    }

    /**
     * Increase state metric counter with string value.
     *
     * @param identifier        The MetricIdentifier to add
     * @param extraStringColumn Additional extra counter, map key is metric name, value is the metric
     *                          value.
     */
    @Override
    public void incrementStateMetricCounter(final MetricIdentifier identifier,
                                            final Map<String, String> extraStringColumn) {
        incrementExtraCounters(identifier, extraStringColumn);
    }

    /**
     * Records metric timer event and send through intent
     *
     * @param identifier The MetricIdentifier to add
     * @param columnName Type of timer event to record.
     * @param clockTime  Value of timer
     */
    @Override
    public void recordMetricTimerEvent(final MetricIdentifier identifier,
                                       final String columnName,
                                       final long clockTime) {
        if (mIntentFactory == null) {
            Log.e(TAG, "Could not find metrics service, metric not recorded");
            return;
        }
        final Intent intent =
                mIntentFactory.buildRecordTimingIntent(identifier, columnName, clockTime);
        mContext.startService(intent);
    }

    /**
     * Starts a Durable Timer
     *
     * @param identifier The MetricIdentifier to add
     * @param timerName  Name to use to associate the Start and Stop timers to each other
     */
    @Override
    public void startDurableTimer(final MetricIdentifier identifier,
                                  final String timerName) {
        if (mIntentFactory == null) {
            Log.e(TAG, "Could not find metrics service, metric not recorded");
            return;
        }
        // The start time is taken on the calling side at the moment of the call, not when the
        // service handles the intent.
        final Intent intent = mIntentFactory
                .buildRecordStartTimerIntent(identifier, timerName, System.currentTimeMillis());
        mContext.startService(intent);
    }

    /**
     * Stops a Durable Timer
     *
     * @param identifier The MetricIdentifier to add
     * @param timerName  Name to use to associate the start and stop timers to each other
     */
    @Override
    public long stopDurableTimer(final MetricIdentifier identifier,
                                 final String timerName) {
        if (mIntentFactory == null) {
            Log.e(TAG, "Could not find metrics service, metric not recorded");
            return 0;
        }
        final Intent intent = mIntentFactory
                .buildRecordStopTimerIntent(identifier, timerName, System.currentTimeMillis());
        mContext.startService(intent);
        // Always 0, because a fire-and-forget intent gives back no duration. The same holds when
        // the factory is missing.
        return 0;
    }

    /**
     * Stops a Durable Timer
     *
     * @param identifier The MetricIdentifier to add
     * @param timerName  Name to use to associate the start and stop timers to each other
     * @param counterNames Array of counters to increment
     */
    @Override
    public long stopDurableTimer(final MetricIdentifier identifier,
                                 final String timerName,
                                 final String... counterNames) {
        if (mIntentFactory == null) {
            Log.e(TAG, "Could not find metrics service, metric not recorded");
            return 0;
        }
        // The stop timestamp is passed after the counter names, as this factory method expects.
        final Intent intent = mIntentFactory.buildRecordStopTimerWithExtraIntent(identifier,
                                                                                 timerName,
                                                                                 counterNames,
                                                                                 System.currentTimeMillis());
        mContext.startService(intent);
        return 0;
    }

    /**
     * Increase count for an extra count metric and intent it
     *
     * @param identifier   The MetricIdentifier to add
     * @param extraMetrics Map containing the extra counter
     */
    private void incrementExtraCounters(final MetricIdentifier identifier,
                                        final Map<String, ? extends Object> extraMetrics) {
        if (mIntentFactory == null) {
            Log.e(TAG, "Could not find metrics service, metric not recorded");
            return;
        }
        final Intent intent = mIntentFactory.buildIncrementMetricWithExtraCountersIntent(
                identifier, extraMetrics);
        // Only the map-based paths add the caller's package extra. The varargs, timing and timer
        // intents do not carry it.
        intent.putExtra("com.amazon.dcp.metrics.PACKAGE", mContext.getPackageName());
        mContext.startService(intent);
    }
}
