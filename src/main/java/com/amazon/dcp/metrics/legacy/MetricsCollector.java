package com.amazon.dcp.metrics.legacy;

import java.util.Map;

/**
 * Contract for recording counters and timers against a MetricIdentifier. A durable timer is
 * addressed by the eventId and timerName pair passed to both start and stop.
 */
@Deprecated
public interface MetricsCollector {
    /**
     * Each name in extraCounterNames is counted alongside the metric. MultiSinkMetricsCollector
     * rejects the reserved name "counter" and any name containing a colon before any sink sees it.
     */
    void incrementMetricCounter(MetricIdentifier eventId, String... extraCounterNames);

    /**
     * Increments the value of a metric counter.
     *
     * @param eventId a metric identifier
     * @param extraCounterIncrements optional extra counters to increment
     *
     * @throws IllegalArgumentException if any extra counter is malformed or reserved
     */
    void incrementMetricCounter(MetricIdentifier eventId,
                                Map<String, Integer> extraCounterIncrements);

    /**
     * Records a String state metric counter.
     *
     * @param eventId a metric identifier
     * @param extraCounterIncrements optional extra counters to increment
     * @throws IllegalArgumentException if any extra counter is malformed or reserved
     */
    void incrementStateMetricCounter(MetricIdentifier eventId,
                                     Map<String, String> extraCounterIncrements);

    /**
     * Records the value of a metric timer event.
     *
     * @param eventId a metric identifier
     */
     void recordMetricTimerEvent(final MetricIdentifier eventId,
                                 final String timerName, long elapsedTimeMs);

    /**
     * Starts a Durable Timer for the given metric.
     *
     * @param eventId a metric identifier
     */
     void startDurableTimer(final MetricIdentifier eventId, final String timerName);

    /**
     * Stops a durable timer that was previously started.
     *
     * @param eventId a metric identifier
     * @return elapsed time since the timer was started (in milliseconds).
     */
     long stopDurableTimer(final MetricIdentifier eventId, final String timerName);

    /**
     * Stops a durable timer that was previously started.
     *
     * @param eventId a metric identifier
     * @param extraCounterIncrements extra counters in name:count format
     * @return elapsed time since the timer was started (in milliseconds).
     */
     long stopDurableTimer(final MetricIdentifier eventId, final String timerName,
                          final String...extraCounterIncrements);

}
