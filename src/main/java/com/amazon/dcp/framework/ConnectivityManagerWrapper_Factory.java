/*
 * Builds ConnectivityManagerWrapper objects by calling the no-argument constructor and then
 * injecting the ConnectivityManager into mInner through the members injector. Each get() returns a
 * new wrapper.
 */
package com.amazon.dcp.framework;

import android.net.ConnectivityManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ConnectivityManagerWrapper_Factory implements Factory<ConnectivityManagerWrapper> {
  private final Provider<ConnectivityManager> mInnerProvider;

  public ConnectivityManagerWrapper_Factory(Provider<ConnectivityManager> mInnerProvider) {
    this.mInnerProvider = mInnerProvider;
  }

  @Override
  public ConnectivityManagerWrapper get() {
    ConnectivityManagerWrapper instance = newConnectivityManagerWrapper();
    // The manager is fetched from the provider on every get() and assigned without validation.
    ConnectivityManagerWrapper_MembersInjector.injectMInner(instance, mInnerProvider.get());
    return instance;
  }

  public static Factory<ConnectivityManagerWrapper> create(
      Provider<ConnectivityManager> mInnerProvider) {
    return new ConnectivityManagerWrapper_Factory(mInnerProvider);
  }

  /**
   * Creates a wrapper with mInner not yet injected, for callers that set it themselves.
   */
  public static ConnectivityManagerWrapper newConnectivityManagerWrapper() {
    return new ConnectivityManagerWrapper();
  }
}
