/*
 * Supplies ConnectionEstablisherWithConnectivityEnforcementFactory objects to Dagger. get passes
 * the three providers themselves into the constructed factory, so no Context, connectivity wrapper
 * or Wi-Fi wrapper is fetched here; that happens later, each time the resulting factory's create
 * is called. create wraps the providers in this Factory, and the static
 * newConnectionEstablisherWithConnectivityEnforcementFactory builds the target directly from them.
 */
package com.amazon.dcp.framework.iuc;

import android.content.Context;

import com.amazon.dcp.framework.ConnectivityManagerWrapper;
import com.amazon.dcp.framework.WifiManagerWrapper;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Factory for ConnectionEstablisherWithConnectivityEnforcementFactory.
 */
public final class ConnectionEstablisherWithConnectivityEnforcementFactory_Factory
    implements Factory<ConnectionEstablisherWithConnectivityEnforcementFactory> {
  private final Provider<Context> contextProvider;
  private final Provider<ConnectivityManagerWrapper> connectMgrProvider;
  private final Provider<WifiManagerWrapper> wifiManagerProvider;

  public ConnectionEstablisherWithConnectivityEnforcementFactory_Factory(
      Provider<Context> contextProvider,
      Provider<ConnectivityManagerWrapper> connectMgrProvider,
      Provider<WifiManagerWrapper> wifiManagerProvider) {
    this.contextProvider = contextProvider;
    this.connectMgrProvider = connectMgrProvider;
    this.wifiManagerProvider = wifiManagerProvider;
  }

  @Override
  public ConnectionEstablisherWithConnectivityEnforcementFactory get() {
    // Each get returns a new factory object, but all of them share the same three provider
    // references.
    return new ConnectionEstablisherWithConnectivityEnforcementFactory(
        contextProvider, connectMgrProvider, wifiManagerProvider);
  }

  public static Factory<ConnectionEstablisherWithConnectivityEnforcementFactory> create(
      Provider<Context> contextProvider,
      Provider<ConnectivityManagerWrapper> connectMgrProvider,
      Provider<WifiManagerWrapper> wifiManagerProvider) {
    return new ConnectionEstablisherWithConnectivityEnforcementFactory_Factory(
        contextProvider, connectMgrProvider, wifiManagerProvider);
  }

  /**
   * Same construction as get, for callers that hold the providers but no instance of this class.
   */
  public static ConnectionEstablisherWithConnectivityEnforcementFactory
      newConnectionEstablisherWithConnectivityEnforcementFactory(
          Provider<Context> contextProvider,
          Provider<ConnectivityManagerWrapper> connectMgrProvider,
          Provider<WifiManagerWrapper> wifiManagerProvider) {
    return new ConnectionEstablisherWithConnectivityEnforcementFactory(
        contextProvider, connectMgrProvider, wifiManagerProvider);
  }
}
