/*
 * Wraps a realtime registry client to ask whether a device, given by device type and public
 * customer id, is connected.
 */
package com.amazon.dcp.framework;

import android.content.Context;

import com.amazon.realtimeregistry.device.client.CanonicalDeviceIdentifiers;
import com.amazon.realtimeregistry.device.client.RPCFailureException;
import com.amazon.realtimeregistry.device.client.RealtimeRegistryClient;

public class LocalDeviceRegistryWrapper {
    /**
     * Only the Context constructor sets this. The no-argument one leaves it null and isAvailable
     * false.
     */
    RealtimeRegistryClient mInner = null;

    public LocalDeviceRegistryWrapper() {
    }

    public LocalDeviceRegistryWrapper(Context context) {
        mInner = new RealtimeRegistryClient(context);
    }

    public boolean isAvailable() {
        return mInner != null;
    }

    public boolean isDeviceConnected(String deviceType, String publicCustomerId) throws Exception {
        boolean res;

        try {
            // Only the type and customer id are supplied, and the third identifier part is null.
            final CanonicalDeviceIdentifiers canonicalDeviceIdentifiers =
                    new CanonicalDeviceIdentifiers(deviceType, publicCustomerId, null);

            res = mInner.isDeviceConnected(canonicalDeviceIdentifiers);
        } catch (RPCFailureException e) {
            // RPC failures are rethrown as a plain Exception with the original as its cause.
            // Callers must catch Exception and read getCause for the details.
            throw new Exception(e);
        }

        return res;
    }
}
