/*
 * Supplies FireOSPowerSupportWrapper instances for Dagger. Each get() pulls a Context from the
 * provider and builds a new wrapper, so the wrapper's system-feature check runs again for every
 * instance.
 */
package com.amazon.device.messaging;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FireOSPowerSupportWrapper_Factory implements Factory<FireOSPowerSupportWrapper> {
  private final Provider<Context> contextProvider;

  public FireOSPowerSupportWrapper_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public FireOSPowerSupportWrapper get() {
    return new FireOSPowerSupportWrapper(contextProvider.get());
  }

  public static Factory<FireOSPowerSupportWrapper> create(Provider<Context> contextProvider) {
    return new FireOSPowerSupportWrapper_Factory(contextProvider);
  }
}
