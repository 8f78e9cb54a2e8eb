/*
 * Keeps at most one keep-alive packet per transport and sends each either through an automatic
 * sender, when that sender accepts it, or from a single worker thread that resends on a fixed
 * period. registerStillHere sends the packet once at once; only on success does it store the
 * packet, try to register it automatically, and start the worker when it is the first packet
 * needing manual sending. The worker wraps a loop of waitFor and processPackets in the subclass's
 * initialize and cleanup hooks, and ends when no manual packets remain. The list and the worker
 * handle are guarded by mLock.
 */
package com.amazon.device.messaging.push;

import com.DraroRa.TPH.Packet;
import com.DraroRa.TPH.StillHereMessage;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

abstract class BaseTPHRepeatingPacketsController implements
        TPHRepeatingPacketsController {

    public static class RepeatingPacket {

        public RepeatingPacket(TPHTransport transport,
                Packet packet, long sendPeriodMs) {
            mTransport = transport;
            mPacket = packet;
            mPeriodMs = sendPeriodMs;
        }

        /**
         * Returns true without sending when the packet is registered for automatic sending; on a
         * TPHException the error goes to the transport and false is returned, which callers use to
         * drop the packet.
         */
        public boolean send() {
            boolean result = true;
            if (needToBeSendManually()) {
                try {
                    mTransport.send(mPacket);
                } catch (TPHException e) {
                    mTransport.onError(e);
                    result = false;
                }
            }
            return result;
        }

        /**
         * True while the session id is still invalid: registration never ran, threw, or the sender
         * returned -1, as NullRepeatingPacketsSender always does.
         */
        private boolean needToBeSendManually() {
            return mAutomaticSendingSessionId == RepeatingPacketsAutomaticSender.INVALID_SESSION_ID;
        }

        public final TPHTransport getTransport() {
            return mTransport;
        }

        /**
         * A TPHException while building the payload leaves the session id invalid, so the packet
         * falls back to manual sending.
         */
        public void tryToRegisterInAutomaticSender(
                RepeatingPacketsAutomaticSender automaticSender) {
            try {
                byte[] payload = mTransport.getPayload(mPacket);
                mAutomaticSendingSessionId = automaticSender.register(
                        mTransport.getDeviceType(), payload, mPeriodMs,
                        TimeUnit.MILLISECONDS, mTransport.getLocalAddress(),
                        mTransport.getServerAddress());
            } catch (TPHException e) {
            }
        }

        /**
         * The session id is not reset here; callers drop the packet from the list right after.
         */
        public void unregisterInAutomaticSender(
                RepeatingPacketsAutomaticSender automaticSender) {
            if (mAutomaticSendingSessionId != RepeatingPacketsAutomaticSender.INVALID_SESSION_ID) {
                automaticSender.deregister(mAutomaticSendingSessionId);
            }
        }

        /**
         * Starts invalid, so a new packet counts as manual until registration succeeds.
         */
        private int mAutomaticSendingSessionId = RepeatingPacketsAutomaticSender.INVALID_SESSION_ID;
        private final TPHTransport mTransport;
        private final Packet mPacket;
        private final long mPeriodMs;
    }

    protected abstract RepeatingPacketsAutomaticSender getAutomaticSender();

    protected abstract void initializeRepeatingPacketsSending();

    protected abstract void cleanupRepeatingPacketsSending();

    protected abstract void waitFor(long periodMs) throws InterruptedException;

    @Override
    public void registerStillHere(TPHTransport transport,
            StillHereMessage message, long minPeriod, long maxPeriod,
            TimeUnit timeUnit) {

        // Only minPeriod is used; for example minPeriod 5 with SECONDS gives 5000 ms, and
        // maxPeriod is ignored.
        long minPeriodMs = TimeUnit.MILLISECONDS.convert(minPeriod, timeUnit);
        // So far we only support fixed period. Need to implement min/max later.
        RepeatingPacket packet = new RepeatingPacket(transport, message,
                minPeriodMs);
        synchronized (mLock) {
            // Taken before removal so a worker starts only on the change from no manual packets to
            // some, never as a second worker beside a running one.
            boolean hadPacketForManualSending = havePacketsForManualSending();
            removePacket(transport);
            // 1. Send packet.
            // 2. If result == success - register it in Periodic sender and put
            // in list.
            if (packet.send()) {
                // One period is shared by all packets; the latest successful registration
                // overwrites it.
                mPeriodMs = minPeriodMs;
                mPackets.add(packet);
                packet.tryToRegisterInAutomaticSender(getAutomaticSender());
                if (!hadPacketForManualSending && havePacketsForManualSending()) {
                    // stop() shuts the executor down, and a shut-down executor rejects new tasks,
                    // so a fresh one is created.
                    if (mExecutor.isShutdown()) {
                        mExecutor = Executors.newSingleThreadExecutor();
                    }
                    // The Future is kept so deregisterStillHere and stop can cancel the worker
                    // with interruption.
                    mWorker = mExecutor.submit(new RunOrCrash() {
                        @Override
                        public void runOrCrash() {
                            work();
                        }
                    });
                }
            }
        }
    }

    @Override
    public void deregisterStillHere(TPHTransport transport) {
        synchronized (mLock) {
            boolean packetRemoved = removePacket(transport);
            // Can stop only if we removed packet for sure and it was the last
            // packet for manual sending.
            // Otherwise - keep running.
            if (packetRemoved && !havePacketsForManualSending()) {
                stopWorker();
            }
        }
    }

    /**
     * Matches by reference and removes only the first match, deregistering it from the automatic
     * sender first.
     */
    private boolean removePacket(TPHTransport transport) {
        boolean result = false;
        for (Iterator<RepeatingPacket> iterator = mPackets.iterator(); iterator
                .hasNext();) {
            RepeatingPacket packet = iterator.next();
            if (packet.getTransport() == transport) {
                packet.unregisterInAutomaticSender(getAutomaticSender());
                iterator.remove();
                result = true;
                break;
            }
        }
        return result;
    }

    private void stopWorker() {
        if (mWorker != null) {
            // Cancelling with true interrupts the worker thread. Clearing the field lets a later
            // registration start a new worker.
            mWorker.cancel(true);
            mWorker = null;
        }
    }

    @Override
    public void stop() {
        synchronized (mLock) {
            stopWorker();
            mExecutor.shutdown();
        }
    }

    /**
     * Waits one period before the first resend because registerStillHere has already sent each
     * packet once. An interrupt restores the thread's flag, and cleanup runs on every exit.
     */
    public void work() {
        initializeRepeatingPacketsSending();
        try {
            waitFor(mPeriodMs);
            while (processPackets()) {
                waitFor(mPeriodMs);
            }
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        } finally {
            cleanupRepeatingPacketsSending();
        }
    }

    /**
     * For example, one automatic packet plus one manual packet whose send throws: the manual
     * packet is removed, false is returned and the worker ends.
     */
    private boolean processPackets() {
        synchronized (mLock) {
            for (Iterator<RepeatingPacket> iter = mPackets.iterator(); iter
                    .hasNext();) {
                RepeatingPacket packet = iter.next();
                // 1. Send packet.
                // 2. If it is a failure > remove from list - failure was
                // reported to transport so just remove from the list.
                if (!packet.send()) {
                    iter.remove();
                }
            }
            return havePacketsForManualSending();
        }
    }

    private boolean havePacketsForManualSending() {
        for (RepeatingPacket packet : mPackets) {
            if (packet.needToBeSendManually()) {
                return true;
            }
        }
        return false;
    }

    private final List<RepeatingPacket> mPackets = new LinkedList<RepeatingPacket>();
    private long mPeriodMs;

    /**
     * The empty array serves only as the monitor object.
     */
    private final Object[] mLock = new Object[0];
    private ExecutorService mExecutor = Executors
            .newSingleThreadExecutor();
    private Future<?> mWorker = null;
}
