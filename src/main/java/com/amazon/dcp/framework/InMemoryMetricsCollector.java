/*
 * Adds in-memory copies of everything reported to the logging done by its parent collector, so
 * callers can inspect them afterwards. It keeps logged message lines, counter totals, a list of
 * values per timer and the start times of running timers. Every store is keyed by domain,
 * component, name and counter or timer name joined with colons. Counter calls add the caller's
 * counters plus 1 for "counter". Stopping a timer removes its start time and records the elapsed
 * time under the timer and each extra name. clear() empties all four stores.
 */
package com.amazon.dcp.framework;

import android.util.Log;

import com.amazon.dcp.metrics.legacy.LoggingMetricsCollector;
import com.amazon.dcp.metrics.legacy.MetricIdentifier;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Queue;

/**
 * An implementation of {@link com.amazon.dcp.metrics.MetricsCollector} which,
 * in addition to logging, stores metrics in an in-memory collection.
 */

public class InMemoryMetricsCollector extends LoggingMetricsCollector {
    public static final String TAG = InMemoryMetricsCollector.class.toString();

    /**
     * Filled by logMetric, which the parent class calls when it logs.
     */
    private Queue<String> mMetricEvents = new LinkedList<String>();
    private final HashMap<String, Integer> mCounters = new HashMap<String, Integer>();
    private final HashMap<String, ArrayList<Long>> mTimings = new HashMap<String, ArrayList<Long>>();
    private final HashMap<String, Long> mActiveTimers = new HashMap<String, Long>();

    public InMemoryMetricsCollector() {
        super(TAG);
    }

    /**
     * Get the current set of metric events.
     * 
     * @return A queue containing the current set of metric events.
     */
    public Queue<String> getMetricEvents() {
        // Returns the live queue, so the caller sees later additions and clear().
        return mMetricEvents;
    }

    /**
     * Clear the metric events from the cache.
     */
    public void clear() {
        mMetricEvents.clear();
        mActiveTimers.clear();
        mCounters.clear();
        mTimings.clear();
    }

    @Override
    public void incrementMetricCounter(MetricIdentifier metricId, String... extraCounters) {
        super.incrementMetricCounter(metricId, extraCounters);

        for (String counter : extraCounters) {
            // Each name adds 1 through the three-argument overload, matching how
            // ICEEMetricsCollector counts varargs names.
            incrementMetricCounter(metricId, counter, 1);
        }

        incrementMetricCounter(metricId, "counter", 1);
    }

    @Override
    public void incrementMetricCounter(MetricIdentifier metricId, Map<String, Integer> counters) {
        super.incrementMetricCounter(metricId, counters);

        for (Map.Entry<String, Integer> entry : counters.entrySet()) {
            // Values are added as given. A zero still creates the key, which makes counterHasValue
            // true.
            incrementMetricCounter(metricId, entry.getKey(), entry.getValue());
        }

        incrementMetricCounter(metricId, "counter", 1);
    }

    // increments the metric event counter cache by the given counter value 
    public void incrementMetricCounter(MetricIdentifier metricId, String counter, int count) {
        // A missing key starts from 0. Example: two calls adding 1 and 3 leave a total of 4.
        String key = metricKey(metricId, counter);
        Integer currentValue = mCounters.get(key);
        if (currentValue == null) {
            currentValue = 0;
        }

        int newValue = currentValue + count;
        mCounters.put(key, newValue);
    }

    @Override
    public void recordMetricTimerEvent(MetricIdentifier metricId, String timerName, long timerValue) {
        super.recordMetricTimerEvent(metricId, timerName, timerValue);

        String key = metricKey(metricId, timerName);
        // Each call appends, so repeated timings for one key build a list in call order.
        ArrayList<Long> intervals = mTimings.get(key);
        if (intervals == null) {
            intervals = new ArrayList<Long>();
            mTimings.put(key, intervals);
        }
        intervals.add(timerValue);
    }

    @Override
    public void startDurableTimer(MetricIdentifier metricId, String timerName) {
        super.startDurableTimer(metricId, timerName);

        String key = metricKey(metricId, timerName);
        // A second start for the same key replaces the earlier start time.
        mActiveTimers.put(key, System.currentTimeMillis());
    }

    public long stopDurableTimer(MetricIdentifier metricId, String timerName) {
        // Delegates with an empty array so both stop overloads share one path.
        return stopDurableTimer(metricId, timerName, new String[] {});
    }

    @SuppressWarnings({ "squid:S3516","squid:S2184" }) // suppressing false violation where sonar claims returns same value
    @Override
    public long stopDurableTimer(MetricIdentifier metricId, String timerName, String... extraTimers) {
        super.stopDurableTimer(metricId, timerName, extraTimers);

        long elapsedTime = 0;

        String key = metricKey(metricId, timerName);
        // remove() consumes the start time, so stopping the timer again finds nothing.
        Long timerStart = mActiveTimers.remove(key);
        if (timerStart == null) {
            Log.e(TAG, "Error stopping timer that doesn't exist, ignoring");
        } else {
            long currentTime = System.currentTimeMillis();
            elapsedTime = currentTime - timerStart;
        }

        // Recorded even when no start was found, in which case the value is 0. Each
        // recordMetricTimerEvent call also goes through the parent's recordMetricTimerEvent.
        recordMetricTimerEvent(metricId, timerName, elapsedTime);
        for (String extra : extraTimers) {
            recordMetricTimerEvent(metricId, extra, elapsedTime);
        }

        return elapsedTime;
    }
    
    @SuppressWarnings({ "squid:S3516","squid:S2184" }) // suppressing false violation where sonar claims
                                            // that return value is always same
    public int getCounterValue(MetricIdentifier metricId, String counter) {
        String key = metricKey(metricId, counter);
        Integer counterValue = mCounters.get(key);
        if (counterValue == null) {
            counterValue = 0;
        }
        return counterValue;
    }

	public boolean counterHasValue(MetricIdentifier metricId, String counter) {
		String key = metricKey(metricId, counter);
		Integer counterValue = mCounters.get(key);
		return counterValue != null;
	}

    @SuppressWarnings({ "squid:S3516","squid:S2184" }) // suppressing false violation where sonar claims that
                                            // return value is always same
    public List<Long> getTiming(MetricIdentifier metricId, String timer) {
        String key = metricKey(metricId, timer);
        List<Long> timings = mTimings.get(key);
        if (timings == null) {
            timings = new ArrayList<Long>();
        }
        return timings;
    }

    /**
     * Builds the same colon-joined format as ICEEMetricsCollector's timer keys, for example
     * "DCP:DataMigrator:FileMigrated:found".
     */
    private static String metricKey(MetricIdentifier metricId, String extra) {
        StringBuilder sb = new StringBuilder();
        sb.append(metricId.getDomain());
        sb.append(":");
        sb.append(metricId.getComponent());
        sb.append(":");
        sb.append(metricId.getName());
        sb.append(":");
        sb.append(extra);
        return sb.toString();
    }

    @Override
    protected void logMetric(String message) {
        // The message is queued after the parent has handled it, so queue order follows logging
        // order.
        super.logMetric(message);

        mMetricEvents.add(message);
    }
}
