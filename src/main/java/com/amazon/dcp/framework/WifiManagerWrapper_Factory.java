/*
 * Creates a WifiManagerWrapper with its no-argument constructor, then sets its inner WifiManager
 * through WifiManagerWrapper_MembersInjector, asking the provider for a WifiManager on each get()
 * call.
 */
package com.amazon.dcp.framework;

import android.net.wifi.WifiManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class WifiManagerWrapper_Factory implements Factory<WifiManagerWrapper> {
  private final Provider<WifiManager> mInnerProvider;

  public WifiManagerWrapper_Factory(Provider<WifiManager> mInnerProvider) {
    this.mInnerProvider = mInnerProvider;
  }

  @Override
  public WifiManagerWrapper get() {
    WifiManagerWrapper instance = new WifiManagerWrapper();
    WifiManagerWrapper_MembersInjector.injectMInner(instance, mInnerProvider.get());
    return instance;
  }

  public static Factory<WifiManagerWrapper> create(Provider<WifiManager> mInnerProvider) {
    return new WifiManagerWrapper_Factory(mInnerProvider);
  }

  /**
   * Returns a wrapper whose inner manager this method never sets.
   */
  public static WifiManagerWrapper newWifiManagerWrapper() {
    return new WifiManagerWrapper();
  }
}
