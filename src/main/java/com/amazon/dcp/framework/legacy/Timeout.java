package com.amazon.dcp.framework.legacy;

import android.content.Context;

import java.util.concurrent.TimeUnit;

/**
 * Record a timeout.
 */
public class Timeout {

    /**
     * Uses nanoTime, so changes to the wall clock do not move the deadline.
     */
    private final long mStartTimeNanos;
    private final long mTimeoutTime;
    private final TimeUnit mTimeoutUnit;

    /**
     * Creates a new timeout.
     *
     * @param contextId the context; not used.
     * @param timeoutTime the duration beyond which the timeout is reported expired.
     * @param timeoutUnit the unit of {@code mTimeoutTime}.
     */
    public Timeout(Context contextId,
                   long timeoutTime,
                   TimeUnit timeoutUnit) {
        mStartTimeNanos = System.nanoTime();
        mTimeoutTime = timeoutTime;
        mTimeoutUnit = timeoutUnit;
    }

    /**
     * @return whether this timeout has expired.
     */
    public boolean hasExpired() {
        // A timeout of zero or less is expired as soon as it is created.
        return getRemainingTime() <= 0;
    }

    /**
     * @return the remaining time before this timeout expires using the timeout time unit of this {@link #getTimeoutUnit()}.
     */
    public long getRemainingTime() {
        return mTimeoutTime - getElapsedTime();
    }

    /**
     * @return the elapsed time with the {@link #getTimeoutUnit()}.
     */
    public long getElapsedTime() {
        // convert truncates toward zero. For example, 1999 ms elapsed in SECONDS is 1, so a
        // 2-second timeout reports 1 remaining until a full 2 s pass.
        final long elapsedNanos = System.nanoTime() - mStartTimeNanos;
        return mTimeoutUnit.convert(elapsedNanos, TimeUnit.NANOSECONDS);
    }

    /**
     * @return the unit in which elapsed and remaining time are returned.
     */
    public TimeUnit getTimeoutUnit() {
        return mTimeoutUnit;
    }
}
