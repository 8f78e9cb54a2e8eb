package com.amazon.dcp.framework;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Wraps {@link ConnectivityManager}. The framework component sets the wrapped manager.
 */
public class ConnectivityManagerWrapper {
    ConnectivityManager mInner;

    public ConnectivityManagerWrapper() {
        DaggerComponent.getFrameworkComponent().inject(this);
    }

    /**
     * @return the active network, or null when there is none.
     */
    public NetworkInfoWrapper getActiveNetworkInfo() {
        NetworkInfo info = mInner.getActiveNetworkInfo();
        return info == null ? null : new NetworkInfoWrapper(info);
    }
}
