/*
 * Writes a WifiManager from the stored provider into the mInner field of an existing
 * WifiManagerWrapper. The static injectMInner does the assignment and is also called by
 * WifiManagerWrapper_Factory.
 */
package com.amazon.dcp.framework;

import android.net.wifi.WifiManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WifiManagerWrapper_MembersInjector
    implements MembersInjector<WifiManagerWrapper> {
  private final Provider<WifiManager> mInnerProvider;

  public WifiManagerWrapper_MembersInjector(Provider<WifiManager> mInnerProvider) {
    this.mInnerProvider = mInnerProvider;
  }

  public static MembersInjector<WifiManagerWrapper> create(Provider<WifiManager> mInnerProvider) {
    return new WifiManagerWrapper_MembersInjector(mInnerProvider);
  }

  @Override
  public void injectMembers(WifiManagerWrapper instance) {
    injectMInner(instance, mInnerProvider.get());
  }

  /**
   * Unlike the WakeUpCall setters, this one is typed to WifiManagerWrapper, so no cast is
   * involved.
   */
  public static void injectMInner(WifiManagerWrapper instance, WifiManager mInner) {
    instance.mInner = mInner;
  }
}
