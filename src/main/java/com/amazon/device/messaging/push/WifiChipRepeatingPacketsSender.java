package com.amazon.device.messaging.push;

import com.amazon.android.service.AmazonWifiManager;
import com.google.inject.Inject;
import com.amazon.dcp.framework.DCPSingleton;
import com.amazon.dcp.framework.Nullable;
import com.amazon.dcp.settings.SettingBoolean;

import java.net.InetSocketAddress;
import java.util.LinkedList;
import java.util.concurrent.TimeUnit;

/**
 * Utilizes the WifiChip mechanism to send repeating packets to a server.
 */
@DCPSingleton
class WifiChipRepeatingPacketsSender implements RepeatingPacketsAutomaticSender {
    private static final SettingBoolean OFFLOAD_ENABLED =
            new SettingBoolean("repeating_packets_offload_enabled", true);

    @Inject
    private TPHDebugStateAndMetricsReporter mDebugStateAndMetricsReporter;

    @Inject @Nullable
    private AmazonWifiManager mWifiManager;

    private final LinkedList<Integer> mAvailableSessions = new LinkedList<Integer>();

    private final Object[] mLock = new Object[] {};

    /**
     * Initialize the offload object
     */
    public void initialize() {
        if (mWifiManager != null) {
            // Deregister all previously registered repeating packets
            mWifiManager.deregisterRepeatingPacketAll();
            // Set all available sessions
            mAvailableSessions.clear();
            for (int i = 0; i < getNumberOfSupportedSessions(); i++) {
                mAvailableSessions.add(i);
            }
        }
    }

    private int getNumberOfSupportedSessions() {
        return (mWifiManager != null)? mWifiManager.getNumberOfSupportedRepeatingPackets() : 0;
    }

    /**
     * Utilizes this class to send a repeating packets to a server through the WifiChip.
     *
     * @param deviceType The deviceType associated with this offload request.
     * @param payload to be sent to the server.
     * @param period Interval between packet transmissions.
     * @param timeUnit Indicates what units period is in.
     * @param sourceAddress The IP address and port from where packet would be sent
     * @param destinationAddress The IP Address and port where the packet would be sent.
     * @return The session index in case of successful offload request, -1 otherwise
     */
    @Override
    public int register(final String deviceType, final byte[] payload, final long period,
            final TimeUnit timeUnit, final InetSocketAddress sourceAddress, final InetSocketAddress destinationAddress) {
        int sessionIndex = -1;

        mDebugStateAndMetricsReporter.reportStillHereMessageOffload(deviceType, sessionIndex);

        if (mWifiManager != null && OFFLOAD_ENABLED.getValue()) {
            sessionIndex = acquireSessionIndex();
            if (sessionIndex == -1) {
                reportOffloadResult("Failed to offload the packet to wifi chip because there are no available sessions",
                        "no_session_available");
            } else {
                final int maxRepeatingPacketSize = 4096;
                byte[] replyPacket = new byte[maxRepeatingPacketSize];

                int registerResult =
                        mWifiManager.registerRepeatingPacket(sessionIndex,
                                (int) TimeUnit.SECONDS.convert(period, timeUnit),
                                sourceAddress.getAddress().getHostAddress(), destinationAddress.getAddress()
                                        .getHostAddress(), sourceAddress.getPort(), destinationAddress.getPort(),
                                payload, replyPacket);

                // Make sure it worked.
                if (registerResult != 0) {
                    releaseSessionIndex(sessionIndex);
                    sessionIndex = -1;
                    reportOffloadResult("Failed to offload still here packet because of API error.", String.valueOf(registerResult));
                } else {
                    mDebugStateAndMetricsReporter.reportStillHereMessageOffload(deviceType, sessionIndex);
                }
            }
        }
        return sessionIndex;
    }

    private void reportOffloadResult(final String errorMessage, final String errorCode) {
        mDebugStateAndMetricsReporter.reportStillHereMessageUploadFailure(errorMessage, errorCode);
    }

    /**
     * Find and return the next available session index.
     * @return Index or -1 if not available sessions.
     */
    private int acquireSessionIndex() {
        synchronized (mLock) {
            if (mAvailableSessions.isEmpty()) {
                return -1;
            }
            return mAvailableSessions.pop();
        }
    }

    /**
     * Deregister the repeating packet from wifi chip.
     *
     * @param packetIndex Index of the packet.
     * @throws IndexOutOfBoundsException If packet's index is illegal.
     */
    @Override
    public void deregister(final int packetIndex) {
        if (packetIndex < 0 || packetIndex >= getNumberOfSupportedSessions()) {
            throw new IndexOutOfBoundsException(String.format("Packet's index is illegal %d", packetIndex));
        }
        mWifiManager.deregisterRepeatingPacket(packetIndex);
        releaseSessionIndex(packetIndex);
    }

    /**
     * Mark session index as unused and that it can be reused
     * @param sessionIndex Session index to release
     */
    private void releaseSessionIndex(final int sessionIndex) {
        synchronized (mLock) {
            if (!mAvailableSessions.contains(sessionIndex)) {
                mAvailableSessions.push(sessionIndex);
            }
        }
    }

}
