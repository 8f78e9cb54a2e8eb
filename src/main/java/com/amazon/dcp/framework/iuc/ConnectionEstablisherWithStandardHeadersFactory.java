/*
 * Builds ConnectionEstablisherWithStandardHeaders objects from four dependencies, each held as a
 * provider: Context, connectivity wrapper, DCPLog and TelephonyManager. create takes no arguments
 * and resolves all four providers on every call, so each establisher receives whatever the
 * providers return at that time.
 */
package com.amazon.dcp.framework.iuc;

import android.content.Context;
import android.telephony.TelephonyManager;

import com.amazon.dcp.framework.ConnectivityManagerWrapper;
import com.amazon.dcp.framework.DCPLog;

import javax.inject.Provider;

public final class ConnectionEstablisherWithStandardHeadersFactory {

    private final Provider<Context> contextProvider;
    private final Provider<ConnectivityManagerWrapper> connectivityManagerWrapperProvider;
    private final Provider<DCPLog> logProvider;
    private final Provider<TelephonyManager> telephonyManagerProvider;

    public ConnectionEstablisherWithStandardHeadersFactory(Provider<Context> contextProvider, Provider<ConnectivityManagerWrapper> connectivityManagerWrapperProvider, Provider<DCPLog> logProvider, Provider<TelephonyManager> telephonyManagerProvider) {
        this.contextProvider = contextProvider;
        this.connectivityManagerWrapperProvider = connectivityManagerWrapperProvider;
        this.logProvider = logProvider;
        this.telephonyManagerProvider = telephonyManagerProvider;
    }

    public ConnectionEstablisherWithStandardHeaders create() {
        // Java evaluates these provider calls left to right, in the same order as the
        // constructor's parameters.
        return new ConnectionEstablisherWithStandardHeaders(this.contextProvider.get(), this.connectivityManagerWrapperProvider.get(), this.logProvider.get(), this.telephonyManagerProvider.get());
    }
}
