package com.amazon.realtimeregistry.device.client;

import android.os.Bundle;

/**
 * This class allows setting platform specific native device identifiers and protocols
 */
public class LocalDeviceIdentifier {
    /**
     * Mapping of commonly used device protocols
     */
    public enum Protocol {
        BLUETOOTH("Bluetooth"),
        ZIGBEE("Zigbee"),
        ZWAVE("ZWave");

        /**
         * Display name that toString writes into bundles and fromString reads back.
         */
        private final String mProtocol;

        Protocol(final String protocol) {
            this.mProtocol = protocol;
        }

        @Override
        public String toString() {
            return this.mProtocol;
        }

        /**
         * @return Specified enum if it exists, null otherwise
         */
        public static Protocol fromString(final String protocolString) {
            for (final Protocol protocol : Protocol.values()) {
                // Matching ignores case, so "zigbee" and "ZIGBEE" both give ZIGBEE. A null
                // argument matches nothing, because equalsIgnoreCase(null) is false.
                if (protocol.mProtocol.equalsIgnoreCase(protocolString)) {
                    return protocol;
                }
            }

            // An unknown or null name gives null, which the constructor then rejects with
            // IllegalArgumentException.
            return null;
        }
    }

    private String mLocalId;
    private Protocol mProtocol;

    /**
     * Initializes LocalDeviceIdentifier with specified localId and protocol
     *
     * @param localId A type specific identifier such as a Bluetooth or Zigbee Identifier.
     * @param protocol A protocol the identifier applies to
     * @throws IllegalArgumentException If localId or protocol are empty or null
     */
    public LocalDeviceIdentifier(String localId, Protocol protocol) {
        if (localId == null || localId.isEmpty() || protocol == null) {
            throw new IllegalArgumentException("Both localId and protocol are required");
        }

        mLocalId = localId;
        mProtocol = protocol;
    }

    /**
     * @return localId set by the constructor
     */
    public String getLocalId() {
        return mLocalId;
    }

    /**
     * @return protocol set by the constructor
     */
    public Protocol getProtocol() {
        return mProtocol;
    }

    /**
     * Initializes LocalDeviceIdentifier with values found in an Android Bundle object
     *
     * @param bundle A custom Android bundle object
     * @return Populated instance of LocalDeviceIdentifier
     * @throws IllegalArgumentException If the a required identifier is not present in the Bundle
     */
    static public LocalDeviceIdentifier getLocalIdentifierFromBundle(Bundle bundle) throws IllegalArgumentException {

        // A missing local id or an unrecognised protocol name makes the constructor throw
        // IllegalArgumentException.
        return new LocalDeviceIdentifier(
                bundle.getString(RealtimeRegistryClientConstants.KEY_LOCALID),
                Protocol.fromString(bundle.getString(RealtimeRegistryClientConstants.KEY_PROTOCOL)));
    }

    /**
     * Updates a bundle with local id and protocol values
     *
     * @param bundle A custom Android bundle object
     */
    public void updateBundleWithIdentifier(Bundle bundle) {
        bundle.putString(RealtimeRegistryClientConstants.KEY_LOCALID, mLocalId);
        // Writes the display name, e.g. "ZWave", not the constant name "ZWAVE", so fromString can
        // parse it back. The constructor guarantees mProtocol is not null.
        bundle.putString(RealtimeRegistryClientConstants.KEY_PROTOCOL, mProtocol.toString());
    }
}
