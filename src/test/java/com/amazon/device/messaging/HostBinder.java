package com.amazon.device.messaging;

import android.os.Binder;
import android.os.Process;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowBinder;

/**
 * Host setup: on a device a binder call that clears its calling identity runs as the process
 * itself until it restores it; Robolectric keeps the caller's. This shadow does as the device.
 */
@Implements(Binder.class)
public class HostBinder extends ShadowBinder {
    @Implementation
    protected static long clearCallingIdentity() {
        long token = ((long) getCallingUid() << 32) | (getCallingPid() & 0xffffffffL);
        setCallingUid(Process.myUid());
        setCallingPid(Process.myPid());
        return token;
    }

    @Implementation
    protected static void restoreCallingIdentity(long token) {
        setCallingUid((int) (token >> 32));
        setCallingPid((int) token);
    }
}
