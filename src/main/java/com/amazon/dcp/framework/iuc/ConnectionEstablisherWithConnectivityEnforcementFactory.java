/*
 * Builds ConnectionEstablisherWithConnectivityEnforcement objects by combining per-call arguments
 * (timeout, required network type, logger) with a Context, connectivity wrapper and Wi-Fi wrapper
 * drawn from providers. The providers are stored rather than their values, so resolution waits
 * until an establisher is actually made.
 */
package com.amazon.dcp.framework.iuc;

import android.content.Context;

import com.amazon.dcp.framework.ConnectivityManagerWrapper;
import com.amazon.dcp.framework.WifiManagerWrapper;

import javax.inject.Provider;

final class ConnectionEstablisherWithConnectivityEnforcementFactory {
    private final Provider<Context> contextProvider;
    private final Provider<ConnectivityManagerWrapper> connectMgrProvider;
    private final Provider<WifiManagerWrapper> wifiManagerProvider;

    ConnectionEstablisherWithConnectivityEnforcementFactory(Provider<Context> contextProvider, Provider<ConnectivityManagerWrapper> connectMgrProvider, Provider<WifiManagerWrapper> wifiManagerProvider) {
        this.contextProvider = contextProvider;
        this.connectMgrProvider = connectMgrProvider;
        this.wifiManagerProvider = wifiManagerProvider;
    }

    ConnectionEstablisherWithConnectivityEnforcement create(long connectivityTimeoutMs, int requiredNetworkType, ConnectionLogger logger) {
        // The three providers are queried in this order, context, connectivity, Wi-Fi, every time
        // create runs.
        return new ConnectionEstablisherWithConnectivityEnforcement(connectivityTimeoutMs, requiredNetworkType, logger, this.contextProvider.get(), this.connectMgrProvider.get(), this.wifiManagerProvider.get());
    }
}
