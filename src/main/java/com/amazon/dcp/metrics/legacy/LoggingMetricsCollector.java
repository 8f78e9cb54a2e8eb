package com.amazon.dcp.metrics.legacy;

import android.util.Log;

import java.util.Map;

/**
 * Metrics Collector that logs metrics to a given tag.
 */
public class LoggingMetricsCollector implements MetricsCollector {

    private String mTag;

    /**
     * A null or empty tag falls back to this class's name, so the log tag is never empty.
     */
    public LoggingMetricsCollector(final String tag) {
        if (tag == null || tag.isEmpty()) {
            mTag = LoggingMetricsCollector.class.getName();
        } else {
            mTag = tag;
        }
    }

    /**
     * log metric id and counters
     *
     * @param identifier   The MetricIdentifier to add
     * @param counterNames Additional extra counter
     */
    @Override
    public void incrementMetricCounter(final MetricIdentifier identifier,
                                       final String... counterNames) {
        final StringBuilder sb = new StringBuilder();
        sb.append("IncrementCounter: ");
        // The identifier must be non-null, because toString() is called on it directly.
        sb.append(identifier.toString());

        // Add special counters
        for (final String counterName : counterNames) {
            sb.append(',');
            sb.append(counterName);
            sb.append("=1");
        }
        logMetric(sb.toString());
    }

    /**
     * increase integer metric counter
     *
     * @param identifier      The MetricIdentifier to add
     * @param extraIntCounter Additional extra counter, map key is metric name, value is the metric
     *                        value
     */
    @Override
    public void incrementMetricCounter(final MetricIdentifier identifier,
                                       final Map<String, Integer> extraIntCounter) {
        incrementExtraCounters(identifier, extraIntCounter);
    }

    /**
     * increase string metric counter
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
     * Records metric timer event
     *
     * @param identifier The MetricIdentifier to add
     * @param columnName Type of timer event to record.
     * @param clockTime  Value of timer
     */
    @Override
    public void recordMetricTimerEvent(final MetricIdentifier identifier,
                                       final String columnName, final long clockTime) {
        // Produces, for example, "RecordTiming: <id>:load=250" for column load and time 250.
        logMetric(String.format("RecordTiming: %s:%s=%d", identifier.toString(), columnName, clockTime));
    }

    /**
     * log metric name
     *
     * @param identifier The MetricIdentifier to add
     * @param timerName  Name to use to associate the Start and Stop timers to each other
     */
    @Override
    public void startDurableTimer(final MetricIdentifier identifier,
                                  final String timerName) {
        logMetric(String.format("StartDurableTimer: %s:%s", identifier.toString(), timerName));
    }

    /**
     * log metric name
     *
     * @param identifier The MetricIdentifier to add
     * @param timerName  Name to use to associate the start and stop timers to each other
     */
    @Override
    public long stopDurableTimer(final MetricIdentifier identifier, final String timerName) {
        logMetric(String.format("StopDurableTimer: %s:%s", identifier.toString(), timerName));

        // Nothing is sent over the logs so no data available to return
        return 0;
    }

    /**
     * log metric name, counters and timer
     *
     * @param identifier The MetricIdentifier to add
     * @param timerName  Name to use to associate the start and stop timers to each other
     * @param counterNames Additional extra counters
     */
    @Override
    public long stopDurableTimer(final MetricIdentifier identifier,
                                 final String timerName,
                                 final String... counterNames) {
        final StringBuilder sb = new StringBuilder();
        sb.append("StopDurableTimer: ");
        sb.append(identifier.toString());
        sb.append(':');
        sb.append(timerName);
        // Unlike incrementMetricCounter, counter names here are appended without "=1". For
        // example, "StopDurableTimer: <id>:t1,a,b".
        for (final String counterName : counterNames) {
            sb.append(',');
            sb.append(counterName);
        }
        logMetric(sb.toString());

        // Nothing is sent over the logs so no data available to return
        return 0;
    }

    /**
     * sends metric log to logMetrics
     *
     * @param msg The string message to be logged
     */
    protected void logMetric(final String msg) {
        Log.i(mTag, msg);
    }

    /**
     * Logs the metric id with its Integer and String extra counters.
     *
     * @param identifier   The MetricIdentifier to add
     * @param extraMetrics Map containing the extra counter
     */
    private void incrementExtraCounters(final MetricIdentifier identifier,
                                        final Map<String, ? extends Object> extraMetrics) {
        final StringBuilder sb = new StringBuilder();
        sb.append("IncrementCounter: ");
        sb.append(identifier.toString());

        // Only Integer and String values are logged. Other types and null values are skipped
        // silently. For example, {a=3, b=true} logs "IncrementCounter: <id>,a=3".
        for (Map.Entry<String, ? extends Object> entry : extraMetrics.entrySet()) {
            final Object value = entry.getValue();
            if ((value instanceof Integer) || (value instanceof String)) {
                sb.append(",");
                sb.append(entry.getKey());
                sb.append("=");
                sb.append(value.toString());
            }
        }

        // Log the metric
        logMetric(sb.toString());
    }
}
