package com.amazon.dcp.metrics.legacy;

import android.util.Log;

/**
 * A timer that can be used to record the duration of a particular event.  To use it,
 * a client needs access to a {@link MetricsCollector}.
 */
public class MetricsTimer {

    private static final String TAG = MetricsTimer.class.getName();

    private final MetricsCollector mCollector;
    private final MetricIdentifier mEventId;
    private final String mTimerName;

    private long mStart;

    /**
     * Creates a timer that can be used to measure the duration of an event.
     * @param collector which metrics collector to report to
     * @param eventId the parent metric name
     * @param timerName the event name for this timer
     */
    public MetricsTimer(MetricsCollector collector, MetricIdentifier eventId, String timerName) {
        mCollector = collector;
        mEventId = eventId;
        mTimerName = timerName;
        // -1 marks a timer that is not running; stop() treats any negative mStart that way.
        mStart = -1;
    }

    /**
     * Starts the nanosecond timer so that it can be stopped later.  Because we
     * use nanosecond precision, if we try to stop a timer that isn't really running we
     * are not guarantee to get a negative value; i.e. it may be missing start() call.
     */
    public void start() {
        Log.i(TAG, "Starting timer: " + mTimerName + " " + mEventId);
        mStart = System.nanoTime();
    }

    /**
     * Stops the nano-second timer that was previously started, and records
     * the elapsed time in milliseconds.
     */
    public void stop() {
        // Integer division truncates, e.g. 2,999,999 ns gives 2 ms.
        long elapsedTime = ((System.nanoTime() - mStart) / (1000 * 1000)); //nanos to milis
        if (mStart < 0) {
            Log.e(TAG, "Timer not started: " + mTimerName);
            return;
        }

        Log.i(TAG, "Stopping timer: " + mTimerName);
        // The reset makes a second stop() without start() log an error instead of recording again.
        mStart = -1;

        // With no collector the timer still stops; the result is only logged.
        if (mCollector != null) {
            mCollector.recordMetricTimerEvent(mEventId, mTimerName, elapsedTime);
        } else {
            Log.w(TAG, "Could not record timer because no collector was set");
        }
    }

    /**
     * Returns the event Id that is associated with this event.
     * @return the event details as supplied in the constructor
     */
    public MetricIdentifier getEventId() {
        return mEventId;
    }

    /**
     * Name of this timer.
     * @return the name of the timer
     */
    public String getName() {
        return mTimerName;
    }
}
