package com.amazon.dcp.kcpsdk.common;

import java.util.Random;

/**
 * Retry intervals that double from a minimum up to a maximum, each with a random part added.
 */
public class ExponentialBackoffHelper {
    private final int mMinIntervalMs;
    private final int mMaxIntervalMs;
    private final int mJitterMs;
    private final Random mRandom = new Random();
    private int mNextIntervalMs;

    public ExponentialBackoffHelper(int minIntervalMs, int maxIntervalMs) {
        this(minIntervalMs, maxIntervalMs, 0);
    }

    public ExponentialBackoffHelper(int minIntervalMs, int maxIntervalMs, int jitterMs) {
        mMinIntervalMs = minIntervalMs;
        mMaxIntervalMs = maxIntervalMs;
        mJitterMs = jitterMs;
        mNextIntervalMs = minIntervalMs;
    }

    /**
     * @return the next interval: the minimum first, then twice the one before, never more than the
     *         maximum, plus up to the jitter.
     */
    public synchronized int nextRetryInterval() {
        int interval = mNextIntervalMs;
        mNextIntervalMs = (int) Math.min((long) mNextIntervalMs * 2, mMaxIntervalMs);
        if (mNextIntervalMs < mMinIntervalMs) {
            mNextIntervalMs = mMinIntervalMs;
        }
        return mJitterMs > 0 ? interval + mRandom.nextInt(mJitterMs + 1) : interval;
    }
}
