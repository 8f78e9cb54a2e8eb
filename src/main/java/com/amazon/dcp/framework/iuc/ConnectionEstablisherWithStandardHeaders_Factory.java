/*
 * Supplies ConnectionEstablisherWithStandardHeaders objects to Dagger without going through the
 * intermediate factory class: get resolves the Context, connectivity wrapper, DCPLog and
 * TelephonyManager providers at once and passes their values to the constructor. It performs the
 * same construction as ConnectionEstablisherWithStandardHeadersFactory.create, but as a Dagger
 * Factory that create wraps around four providers.
 */
package com.amazon.dcp.framework.iuc;

import android.content.Context;
import android.telephony.TelephonyManager;

import com.amazon.dcp.framework.ConnectivityManagerWrapper;
import com.amazon.dcp.framework.DCPLog;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Factory for ConnectionEstablisherWithStandardHeaders.
 */
public final class ConnectionEstablisherWithStandardHeaders_Factory
    implements Factory<ConnectionEstablisherWithStandardHeaders> {
  private final Provider<Context> contextProvider;
  private final Provider<ConnectivityManagerWrapper> connectivityManagerWrapperProvider;
  private final Provider<DCPLog> logProvider;
  private final Provider<TelephonyManager> telephonyManagerProvider;

  public ConnectionEstablisherWithStandardHeaders_Factory(
      Provider<Context> contextProvider,
      Provider<ConnectivityManagerWrapper> connectivityManagerWrapperProvider,
      Provider<DCPLog> logProvider,
      Provider<TelephonyManager> telephonyManagerProvider) {
    this.contextProvider = contextProvider;
    this.connectivityManagerWrapperProvider = connectivityManagerWrapperProvider;
    this.logProvider = logProvider;
    this.telephonyManagerProvider = telephonyManagerProvider;
  }

  @Override
  public ConnectionEstablisherWithStandardHeaders get() {
    // All four providers are queried on every get, left to right in argument order, so if one
    // throws, construction stops before the remaining ones run.
    return new ConnectionEstablisherWithStandardHeaders(
        contextProvider.get(),
        connectivityManagerWrapperProvider.get(),
        logProvider.get(),
        telephonyManagerProvider.get());
  }

  public static Factory<ConnectionEstablisherWithStandardHeaders> create(
      Provider<Context> contextProvider,
      Provider<ConnectivityManagerWrapper> connectivityManagerWrapperProvider,
      Provider<DCPLog> logProvider,
      Provider<TelephonyManager> telephonyManagerProvider) {
    return new ConnectionEstablisherWithStandardHeaders_Factory(
        contextProvider, connectivityManagerWrapperProvider, logProvider, telephonyManagerProvider);
  }
}
