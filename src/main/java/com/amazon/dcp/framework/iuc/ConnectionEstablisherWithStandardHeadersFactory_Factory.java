/*
 * Supplies ConnectionEstablisherWithStandardHeadersFactory objects to Dagger. It keeps the four
 * providers for Context, connectivity wrapper, DCPLog and TelephonyManager and passes them
 * unresolved into each factory it builds, so get never calls any provider. The dependencies are
 * fetched only later, inside the built factory's create, and create here merely wraps the four
 * providers in a new instance of this class.
 */
package com.amazon.dcp.framework.iuc;

import android.content.Context;
import android.telephony.TelephonyManager;

import com.amazon.dcp.framework.ConnectivityManagerWrapper;
import com.amazon.dcp.framework.DCPLog;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Factory for ConnectionEstablisherWithStandardHeadersFactory.
 */
public final class ConnectionEstablisherWithStandardHeadersFactory_Factory
    implements Factory<ConnectionEstablisherWithStandardHeadersFactory> {
  private final Provider<Context> contextProvider;
  private final Provider<ConnectivityManagerWrapper> connectivityManagerWrapperProvider;
  private final Provider<DCPLog> logProvider;
  private final Provider<TelephonyManager> telephonyManagerProvider;

  public ConnectionEstablisherWithStandardHeadersFactory_Factory(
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
  public ConnectionEstablisherWithStandardHeadersFactory get() {
    // Every get returns a distinct factory object, but all of them share these four provider
    // references and therefore the same dependency sources.
    return new ConnectionEstablisherWithStandardHeadersFactory(
        contextProvider, connectivityManagerWrapperProvider, logProvider, telephonyManagerProvider);
  }

  public static Factory<ConnectionEstablisherWithStandardHeadersFactory> create(
      Provider<Context> contextProvider,
      Provider<ConnectivityManagerWrapper> connectivityManagerWrapperProvider,
      Provider<DCPLog> logProvider,
      Provider<TelephonyManager> telephonyManagerProvider) {
    return new ConnectionEstablisherWithStandardHeadersFactory_Factory(
        contextProvider, connectivityManagerWrapperProvider, logProvider, telephonyManagerProvider);
  }
}
