package com.amazon.dcp.framework;

import java.util.concurrent.TimeUnit;

/**
 * An event that lets one waiter through for each signal, then resets itself.
 */
public class AutoResetEvent {
    private final String mDescription;
    private boolean mSignaled;

    public AutoResetEvent(String description) {
        mDescription = description;
    }

    public synchronized void signalEvent() {
        mSignaled = true;
        notifyAll();
    }

    public synchronized void waitEvent() throws InterruptedException {
        while (!mSignaled) {
            wait();
        }
        mSignaled = false;
    }

    /**
     * @return whether the event was signaled before the timeout.
     */
    public synchronized boolean waitEvent(long timeout, TimeUnit unit) throws InterruptedException {
        long deadline = System.nanoTime() + unit.toNanos(timeout);
        while (!mSignaled) {
            long left = deadline - System.nanoTime();
            if (left <= 0) {
                return false;
            }
            TimeUnit.NANOSECONDS.timedWait(this, left);
        }
        mSignaled = false;
        return true;
    }

    @Override
    public String toString() {
        return "AutoResetEvent[" + mDescription + "]";
    }
}
