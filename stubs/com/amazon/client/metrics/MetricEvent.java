/*
 * Stand-in for the device metrics client's event (outside code, not served by any registry).
 * It only collects what the project records on it; AndroidMetricsFactoryImpl writes it to the log.
 */
package com.amazon.client.metrics;

import android.os.SystemClock;

import java.util.LinkedHashMap;
import java.util.Map;

public class MetricEvent {
    private final String mProgram;
    private final String mSource;
    private final Map<String, Double> mCounters = new LinkedHashMap<String, Double>();
    private final Map<String, Double> mTimers = new LinkedHashMap<String, Double>();
    private final Map<String, String> mStrings = new LinkedHashMap<String, String>();
    private final Map<String, Long> mRunningTimers = new LinkedHashMap<String, Long>();

    public MetricEvent(String program, String source) {
        mProgram = program;
        mSource = source;
    }

    public synchronized void incrementCounter(String name, double value) {
        Double current = mCounters.get(name);
        mCounters.put(name, (current == null ? 0 : current) + value);
    }

    public synchronized void addCounter(String name, double value) {
        incrementCounter(name, value);
    }

    public synchronized void addString(String name, String value) {
        mStrings.put(name, value);
    }

    public synchronized void addTimer(String name, double value) {
        mTimers.put(name, value);
    }

    public synchronized void startTimer(String name) {
        mRunningTimers.put(name, SystemClock.elapsedRealtime());
    }

    public synchronized void stopTimer(String name) {
        Long start = mRunningTimers.remove(name);
        if (start != null) {
            addTimer(name, SystemClock.elapsedRealtime() - start);
        }
    }

    @Override
    public synchronized String toString() {
        return mProgram + "/" + mSource + " counters=" + mCounters + " timers=" + mTimers + " strings=" + mStrings;
    }
}
