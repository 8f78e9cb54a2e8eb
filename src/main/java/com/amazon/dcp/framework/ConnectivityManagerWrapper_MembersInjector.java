/*
 * Fills mInner on an existing ConnectivityManagerWrapper. injectMembers uses the stored provider,
 * and injectMInner takes the manager directly; the factory relies on the latter.
 */
package com.amazon.dcp.framework;

import android.net.ConnectivityManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ConnectivityManagerWrapper_MembersInjector implements MembersInjector<ConnectivityManagerWrapper> {
  private final Provider<ConnectivityManager> mInnerProvider;

  public ConnectivityManagerWrapper_MembersInjector(Provider<ConnectivityManager> mInnerProvider) {
    this.mInnerProvider = mInnerProvider;
  }

  public static MembersInjector<ConnectivityManagerWrapper> create(
      Provider<ConnectivityManager> mInnerProvider) {
    return new ConnectivityManagerWrapper_MembersInjector(mInnerProvider);
  }

  @Override
  public void injectMembers(ConnectivityManagerWrapper instance) {
    // Every call queries the provider again and overwrites any earlier value.
    injectMInner(instance, mInnerProvider.get());
  }

  public static void injectMInner(ConnectivityManagerWrapper instance,
      ConnectivityManager mInner) {
    // Plain assignment, so mInner must stay non-final and accessible within this package.
    instance.mInner = mInner;
  }
}
