/*
 * Checked exception the registry client throws when a lookup's reply lacks required identifiers.
 */
package com.amazon.realtimeregistry.device.client;

public class DeviceNotFoundException extends Exception {
    public DeviceNotFoundException(final String msg) {
        super(msg);
    }
}
