package com.amazon.dcp.framework;

import android.net.NetworkInfo;

/**
 * Wraps {@link NetworkInfo}.
 */
public class NetworkInfoWrapper {
    private final NetworkInfo mInner;

    NetworkInfoWrapper(NetworkInfo inner) {
        mInner = inner;
    }

    public boolean isAvailable() {
        return mInner.isAvailable();
    }

    public boolean isConnected() {
        return mInner.isConnected();
    }

    public int getType() {
        return mInner.getType();
    }

    public String getTypeName() {
        return mInner.getTypeName();
    }
}
