package com.amazon.dcp.metrics.legacy;

import com.amazon.dcp.framework.Checks;
import com.amazon.dcp.framework.legacy.CollectionHelpers;

import java.util.Map;

/**
 * <p>A metrics collector which can dispatch metrics events to multiple sinks.</p>
 *
 * <p>There is a single getter to get all the metric sinks registered for events that come
 * through this collector. Users of MultiSinkMetricsCollector need to override this method with
 * one that returns the list of their own {@link MetricsCollector}.</p>
 */
@Deprecated
public abstract class MultiSinkMetricsCollector implements MetricsCollector {
    /**
     * Validation runs before any sink is called, so a rejected name reaches no sink.
     */
    @Override
    public void incrementMetricCounter(MetricIdentifier eventId, String... extraCounterNames) {
        validateExtraCounterNames(extraCounterNames);
        // getCollectors() is called per event, so a changed sink list applies to the next event.
        // An exception from one sink stops delivery to the sinks after it.
        MetricsCollector[] collectors = getCollectors();
        for (MetricsCollector collector : collectors) {
            collector.incrementMetricCounter(eventId, extraCounterNames);
        }
    }

    /**
     * Subclasses override this to return a list of {@link MetricsCollector}s that
     * will receive the events come into this collector.
     *
     * @return the list of {@link MetricsCollector}s that will receive the events processed by this
     *         collector.
     */
    protected abstract MetricsCollector[] getCollectors();

    /**
     * Rejects the reserved DEFAULT_COUNTER_NAME and any name containing a colon, which is the
     * separator in name:count pairs. An empty array passes.
     */
    private void validateExtraCounterNames(final String... extraCounterNames) {
        if (extraCounterNames.length == 0) {
            return;
        }

        // throw IllegalArgumentException if the counter name is reserved or malformed
        for (String name : extraCounterNames) {
            Checks.checkNotEquals(MetricsContract.DEFAULT_COUNTER_NAME, name,
                    IllegalArgumentException.class,
                    "Illegal extra counter name: " + MetricsContract.DEFAULT_COUNTER_NAME);
            Checks.checkFalse(name.contains(":"), IllegalArgumentException.class,
                    "Extra counter name may not contain a colon: " + name);
        }
    }

    /**
     * These map keys go to the sinks without the name check that the other overloads apply.
     */
    @Override
    public void incrementMetricCounter(final MetricIdentifier eventId,
                                       Map<String, Integer> extraCounterIncrements) {
        MetricsCollector[] collectors = getCollectors();
        for (MetricsCollector collector : collectors) {
            collector.incrementMetricCounter(eventId, extraCounterIncrements);
        }
    }

    @Override
    public void incrementStateMetricCounter(final MetricIdentifier eventId,
                                            Map<String, String> extraCounterIncrements) {
        // The map keys are checked as counter names; an empty map passes.
        validateExtraCounterNames(CollectionHelpers.<String>toArray(extraCounterIncrements.keySet(),
                String.class));
        MetricsCollector[] collectors = getCollectors();
        for (MetricsCollector collector : collectors) {
            collector.incrementStateMetricCounter(eventId, extraCounterIncrements);
        }
    }

    @Override
    public void recordMetricTimerEvent(final MetricIdentifier eventId,
                                       String timerName,
                                       long elapsedTimeMs) {
        MetricsCollector[] collectors = getCollectors();
        for (MetricsCollector collector : collectors) {
            collector.recordMetricTimerEvent(eventId, timerName, elapsedTimeMs);
        }
    }

    @Override
    public void startDurableTimer(final MetricIdentifier eventId, final String timerName) {
        MetricsCollector[] collectors = getCollectors();
        for (MetricsCollector collector : collectors) {
            collector.startDurableTimer(eventId, timerName);
        }
    }

    @Override
    public long stopDurableTimer(final MetricIdentifier eventId, final String timerName) {
        long elapsedTime = 0;
        MetricsCollector[] collectors = getCollectors();
        for (MetricsCollector collector : collectors) {
            elapsedTime = collector.stopDurableTimer(eventId, timerName);
        }
        return elapsedTime;
    }

    @Override
    public long stopDurableTimer(final MetricIdentifier eventId, final String timerName,
                                 final String... extraCounterIncrements) {
        long elapsedTime = 0;
        MetricsCollector[] collectors = getCollectors();
        for (MetricsCollector collector : collectors) {
            elapsedTime = collector.stopDurableTimer(eventId, timerName, extraCounterIncrements);
        }
        return elapsedTime;
    }
}
