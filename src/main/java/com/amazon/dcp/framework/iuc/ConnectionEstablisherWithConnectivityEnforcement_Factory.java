/*
 * Supplies ConnectionEstablisherWithConnectivityEnforcement objects to Dagger from six providers,
 * one for each constructor argument, including the timeout and network type that
 * ConnectionEstablisherWithConnectivityEnforcementFactory.create takes as plain call arguments
 * instead. get resolves all six providers on every call and passes the results positionally to the
 * constructor, while the static newConnectionEstablisherWithConnectivityEnforcement accepts values
 * that are already resolved.
 */
package com.amazon.dcp.framework.iuc;

import android.content.Context;

import com.amazon.dcp.framework.ConnectivityManagerWrapper;
import com.amazon.dcp.framework.WifiManagerWrapper;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Factory for ConnectionEstablisherWithConnectivityEnforcement.
 */
public final class ConnectionEstablisherWithConnectivityEnforcement_Factory
    implements Factory<ConnectionEstablisherWithConnectivityEnforcement> {
  /**
   * Supplies the connectivity timeout in milliseconds, read anew on each get.
   */
  private final Provider<Long> connectivityTimeoutMsProvider;
  /**
   * Its value fills the constructor slot that the sibling create method names requiredNetworkType.
   */
  private final Provider<Integer> networkTypeProvider;
  private final Provider<ConnectionLogger> loggerProvider;
  private final Provider<Context> contextProvider;
  private final Provider<ConnectivityManagerWrapper> connectMgrProvider;
  private final Provider<WifiManagerWrapper> wifiManagerProvider;

  public ConnectionEstablisherWithConnectivityEnforcement_Factory(
      Provider<Long> connectivityTimeoutMsProvider,
      Provider<Integer> networkTypeProvider,
      Provider<ConnectionLogger> loggerProvider,
      Provider<Context> contextProvider,
      Provider<ConnectivityManagerWrapper> connectMgrProvider,
      Provider<WifiManagerWrapper> wifiManagerProvider) {
    this.connectivityTimeoutMsProvider = connectivityTimeoutMsProvider;
    this.networkTypeProvider = networkTypeProvider;
    this.loggerProvider = loggerProvider;
    this.contextProvider = contextProvider;
    this.connectMgrProvider = connectMgrProvider;
    this.wifiManagerProvider = wifiManagerProvider;
  }

  @Override
  public ConnectionEstablisherWithConnectivityEnforcement get() {
    // Java evaluates arguments left to right, so on every call the providers are queried in
    // declaration order, starting with the timeout and ending with the Wi-Fi wrapper.
    return new ConnectionEstablisherWithConnectivityEnforcement(
        connectivityTimeoutMsProvider.get(),
        networkTypeProvider.get(),
        loggerProvider.get(),
        contextProvider.get(),
        connectMgrProvider.get(),
        wifiManagerProvider.get());
  }

  public static Factory<ConnectionEstablisherWithConnectivityEnforcement> create(
      Provider<Long> connectivityTimeoutMsProvider,
      Provider<Integer> networkTypeProvider,
      Provider<ConnectionLogger> loggerProvider,
      Provider<Context> contextProvider,
      Provider<ConnectivityManagerWrapper> connectMgrProvider,
      Provider<WifiManagerWrapper> wifiManagerProvider) {
    return new ConnectionEstablisherWithConnectivityEnforcement_Factory(
        connectivityTimeoutMsProvider,
        networkTypeProvider,
        loggerProvider,
        contextProvider,
        connectMgrProvider,
        wifiManagerProvider);
  }

  /**
   * Takes a primitive timeout and network type, so callers cannot pass null for them; otherwise it
   * performs the same construction as get without any providers.
   */
  public static ConnectionEstablisherWithConnectivityEnforcement
      newConnectionEstablisherWithConnectivityEnforcement(
          long connectivityTimeoutMs,
          int networkType,
          ConnectionLogger logger,
          Context context,
          ConnectivityManagerWrapper connectMgr,
          WifiManagerWrapper wifiManager) {
    return new ConnectionEstablisherWithConnectivityEnforcement(
        connectivityTimeoutMs, networkType, logger, context, connectMgr, wifiManager);
  }
}
