/*
 * Stand-in for the device sign-in service's client internals (outside code, not served by any
 * registry).
 */
package com.amazon.identity.auth.device.authorization;

import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;

public final class ThirdPartyServiceHelper {
    private ThirdPartyServiceHelper() {
    }

    /**
     * Unbinds, ignoring a connection that is no longer bound.
     */
    public static void safeUnbind(Context context, ServiceConnection connection, Intent serviceIntent) {
        try {
            context.unbindService(connection);
        } catch (IllegalArgumentException e) {
            // Not bound any more.
        }
    }
}
