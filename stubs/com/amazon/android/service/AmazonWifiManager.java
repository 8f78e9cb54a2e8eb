/*
 * Stand-in for the device maker's WiFi service extension (not served by any registry), which lets
 * the WiFi chip send repeating packets while the device sleeps. Stock Android has no such chip
 * support: this stand-in offers no sessions and refuses every registration.
 */
package com.amazon.android.service;

public class AmazonWifiManager {
    public int getNumberOfSupportedRepeatingPackets() {
        return 0;
    }

    /** Returns 0 on success; here always -1, as no chip takes the packet. */
    public int registerRepeatingPacket(int sessionIndex, int periodSec, String sourceAddress,
            String destinationAddress, int sourcePort, int destinationPort, byte[] payload, byte[] reply) {
        return -1;
    }

    public void deregisterRepeatingPacket(int sessionIndex) {
    }

    public void deregisterRepeatingPacketAll() {
    }
}
