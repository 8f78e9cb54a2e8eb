package com.amazon.dcp.framework;

import android.net.ConnectivityManager;

import java.util.Collection;

/**
 * Questions about the network the device is on.
 */
public final class ConnectivityUtils {
    private ConnectivityUtils() {
    }

    public static boolean isConnected(ConnectivityManagerWrapper connectivityManager) {
        NetworkInfoWrapper info = connectivityManager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * @return whether the device is connected through a network of that type.
     */
    public static boolean isConnected(ConnectivityManagerWrapper connectivityManager, int type) {
        NetworkInfoWrapper info = connectivityManager.getActiveNetworkInfo();
        // -1 (no type asked for, ConnectivityManager.TYPE_NONE) takes any connected network.
        return info != null && info.isConnected() && (type == -1 || info.getType() == type);
    }

    public static boolean isConnectedToAny(ConnectivityManagerWrapper connectivityManager, int... types) {
        for (int type : types) {
            if (isConnected(connectivityManager, type)) {
                return true;
            }
        }
        return false;
    }

    /**
     * @param typeNames network type names such as "WIFI" or "MOBILE", in any case.
     */
    public static boolean isConnectedToAny(ConnectivityManagerWrapper connectivityManager,
            Collection<String> typeNames) {
        NetworkInfoWrapper info = connectivityManager.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            return false;
        }
        for (String typeName : typeNames) {
            if (typeName.equalsIgnoreCase(info.getTypeName())) {
                return true;
            }
        }
        return false;
    }

    public static boolean isWifiConnected(ConnectivityManagerWrapper connectivityManager) {
        return isConnected(connectivityManager, ConnectivityManager.TYPE_WIFI);
    }

    /**
     * @return whether the device is connected through a mobile (wide area) network.
     */
    public static boolean isWanConnected(ConnectivityManagerWrapper connectivityManager) {
        return isConnected(connectivityManager, ConnectivityManager.TYPE_MOBILE);
    }
}
