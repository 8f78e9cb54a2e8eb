/*
 * Handles the wake lock for a repeating-packets controller. The lock is created once, on the first
 * initialization, and is acquired there. Cleanup releases it, and waits between packets sleep
 * through it. initializeRepeatingPacketsSending must run before cleanupRepeatingPacketsSending or
 * waitFor, because mWakeLock stays null until then.
 */
package com.amazon.device.messaging.push;

import com.google.inject.Inject;
import com.amazon.dcp.framework.PowerManagerWrapper;

import java.util.concurrent.TimeUnit;

/**
 * WAN TPH transport based implementation of {@link TPHRepeatingPacketsController}.
 */
class WANTPHRepeatingPacketsController extends BaseTPHRepeatingPacketsController {
    @Inject
    private PowerManagerWrapper       mPowerManager;

    private final NullRepeatingPacketsSender mAutomaticSender = new NullRepeatingPacketsSender();

    private PowerManagerWrapper.WakeLockWrapper   mWakeLock        = null;

    public WANTPHRepeatingPacketsController() {
    }

    @Override
    protected void initializeRepeatingPacketsSending() {
        // The lock is created lazily and then reused, so repeated initialize and cleanup cycles
        // acquire and release the same lock.
        if (mWakeLock == null) {
            mWakeLock = mPowerManager.newWakeLock(
                    1,
                    TPHRepeatingPacketsController.class.getSimpleName());
        }
        mWakeLock.acquire();
    }

    @Override
    protected void cleanupRepeatingPacketsSending() {
        mWakeLock.release();
    }

    @Override
    protected void waitFor(long timeoutMs) throws InterruptedException {
        // The wait goes through the wake lock's sleep rather than a plain thread sleep. An
        // interrupt surfaces as InterruptedException.
        mWakeLock.sleepWithGuaranteedWakeUp(timeoutMs, TimeUnit.MILLISECONDS);
    }

    @Override
    protected RepeatingPacketsAutomaticSender getAutomaticSender() {
        return mAutomaticSender;
    }

}
