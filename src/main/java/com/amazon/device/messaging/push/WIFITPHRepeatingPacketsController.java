package com.amazon.device.messaging.push;

import com.google.inject.Inject;
import com.amazon.dcp.framework.SystemWrapper;

/**
 * Utilizes the WiFi TPH mechanism to send repeating packets to a server.
 */
class WIFITPHRepeatingPacketsController extends BaseTPHRepeatingPacketsController {
    /** Singleton of repeating packet sender that uses the WifiChip to send repeating packets. */
    @Inject
    WifiChipRepeatingPacketsSender mAutomaticSender;

    /** Class used to wrap calls to system APIs. */
    @Inject
    SystemWrapper mSystemWrapper;

    @Inject
    public WIFITPHRepeatingPacketsController() {
    }

    @Override
    protected void initializeRepeatingPacketsSending() {}

    @Override
    protected void cleanupRepeatingPacketsSending() {
    }

    /**
     * Wait for timeout, measured on elapsed realtime. If the sleep ends early,
     * the remaining wait time is recalculated and we wait again.
     */
    @Override
    protected void waitFor(long timeoutMs) throws InterruptedException {
        long wakeupTime = mSystemWrapper.elapsedRealtime() + timeoutMs;
        long waitTime = timeoutMs;
        while (waitTime > 0) {
            Thread.sleep(waitTime);
            waitTime = wakeupTime - mSystemWrapper.elapsedRealtime();
        }
    }

    @Override
    protected RepeatingPacketsAutomaticSender getAutomaticSender() {
        return mAutomaticSender;
    }
}
