package com.amazon.dcp.framework;

import android.os.PowerManager;

import java.util.concurrent.TimeUnit;

/**
 * Wraps {@link PowerManager}. The framework component sets the wrapped manager.
 */
public class PowerManagerWrapper {
    PowerManager mInner;

    public PowerManagerWrapper() {
        DaggerComponent.getFrameworkComponent().inject(this);
    }

    public WakeLockWrapper newWakeLock(int levelAndFlags, String tag) {
        return new WakeLockWrapper(mInner.newWakeLock(levelAndFlags, tag));
    }

    /**
     * Wraps a {@link PowerManager.WakeLock}.
     */
    public static class WakeLockWrapper {
        private final PowerManager.WakeLock mWakeLock;

        WakeLockWrapper(PowerManager.WakeLock wakeLock) {
            mWakeLock = wakeLock;
        }

        public void acquire() {
            mWakeLock.acquire();
        }

        public void acquire(long timeoutMs) {
            mWakeLock.acquire(timeoutMs);
        }

        public void release() {
            mWakeLock.release();
        }

        public boolean isHeld() {
            return mWakeLock.isHeld();
        }

        public void setReferenceCounted(boolean referenceCounted) {
            mWakeLock.setReferenceCounted(referenceCounted);
        }

        /**
         * Lets go of this held lock for the duration and holds it again afterwards; an alarm wakes
         * the device up when the duration is long.
         */
        public void sleepWithGuaranteedWakeUp(long duration, TimeUnit unit) throws InterruptedException {
            WakeUpCall wakeUpCall = new WakeUpCall(this);
            DaggerComponent.getFrameworkComponent().inject(wakeUpCall);
            wakeUpCall.wakeUpIn(duration, unit);
        }
    }
}
