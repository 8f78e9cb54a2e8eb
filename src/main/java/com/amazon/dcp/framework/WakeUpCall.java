/*
 * Lets a thread that holds a wake lock pause for a given time with the lock released and then hold
 * it again. Both public methods turn the duration into an absolute elapsed-realtime deadline and
 * check it in loops, so wake-ups that come early go back to waiting. sleep uses Thread.sleep
 * alone. wakeUpIn, while more than the configured threshold remains, sets an AlarmManager
 * broadcast whose receiver reacquires the lock and opens a latch. On return or interruption the
 * lock is held again.
 */
package com.amazon.dcp.framework;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.google.inject.Inject;
import com.amazon.dcp.framework.util.ConfigHelper;
import com.amazon.dcp.settings.SettingInteger;

import java.util.UUID;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * WakeUpCall is used to sleep for a duration, wake up once, and regain the lock. If woken up Thread.sleep will wake up
 * before the duration is over but not guaranteed to regain the lock.
 *
 */
class WakeUpCall {

    /**
     * The time to wait until switching to android AlarmManager instead of Thread.sleep.
     */
    static final SettingInteger MIN_TIME_TO_USE_ALARM_MANAGER_MS = new SettingInteger(
        "min_time_to_sleep_using_alarm_manager_ms", 1000 * 15);

    @Inject
    AlarmManagerWrapper mAlarmManager;
    @Inject
    SystemWrapper mSystem;
    @Inject
    PendingIntentFactory mPendingIntentFactory;
    @Inject
    Context mContext;
    ConfigHelper mConfigHelper;

    /**
     * Must be held when sleep or wakeUpIn is entered, since sleep releases it at once and wakeUpIn
     * releases it before each alarm wait.
     */
    private final PowerManagerWrapper.WakeLockWrapper mWakeLock;

    @Inject
    public WakeUpCall(final PowerManagerWrapper.WakeLockWrapper wakeLock) {
        // Rejected here because both public methods assume they start with the lock held.
        if (!wakeLock.isHeld()) {
            throw new IllegalStateException("The lock should be held before calling");
        }
        mWakeLock = wakeLock;
    }

    public void sleep(final long duration, final TimeUnit durationUnits) throws InterruptedException {
        final long timeToWakeUp = getTimeToWakeUp(duration, durationUnits);
        mWakeLock.release();
        try {
            sleepUntil(timeToWakeUp);
        } finally {
            // Runs even on InterruptedException, so the caller always gets the lock back.
            mWakeLock.acquire();
        }
    }

    public void wakeUpIn(final long duration, final TimeUnit durationUnits) throws InterruptedException {
        final long timeToWakeUp = getTimeToWakeUp(duration, durationUnits);
        long timeToWait = getTimeToWait(timeToWakeUp);
        // With the default 15000 ms threshold, a 60 s wait goes through alarm rounds. A 10 s wait
        // skips straight to sleepUntil, with the lock still held.
        while (timeToWait > MIN_TIME_TO_USE_ALARM_MANAGER_MS.getValue()) {
            final CountDownLatch latch = new CountDownLatch(1);
            // The receiver thread and the finally block below may both try to reacquire. The
            // request lets only the first of them acquire the lock in each round.
            final WakeLockAcquireRequest request = new WakeLockAcquireRequest(mWakeLock);
            final BroadcastReceiver receiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    request.acquire();
                    latch.countDown();
                }
            };

            // A fresh random action per round means the receiver matches only this round's alarm
            // broadcast.
            final UUID uuid = UUID.randomUUID();
            mContext.registerReceiver(receiver, new IntentFilter(uuid.toString()));
            final PendingIntentWrapper intent = mPendingIntentFactory.getBroadcast(mContext, 0, new Intent(uuid.toString()),
                    PendingIntent.FLAG_ONE_SHOT);
            // ELAPSED_REALTIME_WAKEUP uses the same clock as mSystem.elapsedRealtime, so the
            // deadline serves directly as the trigger time.
            mAlarmManager.set(AlarmManager.ELAPSED_REALTIME_WAKEUP, timeToWakeUp, intent);
            
            mWakeLock.release();
            try {
                waitForLatch(timeToWakeUp, latch);
            } finally {
                // Covers a timeout or interrupt when the alarm has not fired.
                request.acquire();
                mContext.unregisterReceiver(receiver);
            }
            // If more than the threshold still remains, another alarm round starts; otherwise the
            // rest is slept with the lock held.
            timeToWait = getTimeToWait(timeToWakeUp);
        }
        sleepUntil(timeToWakeUp);
    }

    private long getTimeToWakeUp(final long duration, final TimeUnit durationUnits) {
        // For example, at elapsed time 1000 ms a 2 second duration gives a deadline of 3000.
        final long timeToWakeUp = mSystem.elapsedRealtime() + TimeUnit.MILLISECONDS.convert(duration, durationUnits);
        return timeToWakeUp;
    }

    private long getTimeToWait(final long timeToWakeUp) {
        return timeToWakeUp - mSystem.elapsedRealtime();
    }

    private void sleepUntil(final long timeToWakeUp) throws InterruptedException {
        long timeToWait = getTimeToWait(timeToWakeUp);
        // Thread.sleep may return early, so the wait is recomputed. With a deadline of 3000 and a
        // current time of 2990, it sleeps 10 ms more. A deadline already passed returns at once.
        while (timeToWait > 0) {
            Thread.sleep(timeToWait);
            timeToWait = getTimeToWait(timeToWakeUp);
        }
    }

    private void waitForLatch(final long timeToWakeUp, final CountDownLatch latch) throws InterruptedException {
        long timeToWait = getTimeToWait(timeToWakeUp);
        // await returns false on timeout, so the loop ends when the latch opens or the deadline
        // passes.
        while (timeToWait > 0 && !latch.await(timeToWait, TimeUnit.MILLISECONDS)) {
            timeToWait = getTimeToWait(timeToWakeUp);
        }
    }

    /**
     * WakeLockAcquireRequest acquires the wakeLock only if it has not been done already. The call to acquire is
     * synchronized, so it is safe when two threads call it.
     */
    static class WakeLockAcquireRequest {

        /**
         * Stays true until the first acquire. Reads and writes happen only inside the synchronized
         * method.
         */
        private boolean mNeedToAcquire = true;
        private final PowerManagerWrapper.WakeLockWrapper mWakeLock;

        public WakeLockAcquireRequest(final PowerManagerWrapper.WakeLockWrapper wakeLock) {
            mWakeLock = wakeLock;
        }

        public synchronized void acquire() {
            if (mNeedToAcquire) {
                mNeedToAcquire = false;
                mWakeLock.acquire();
            }
        }
    }
}
