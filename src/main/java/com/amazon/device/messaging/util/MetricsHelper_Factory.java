/*
 * Dagger factory that builds a new MetricsHelper on every get(), passing the Context the supplied
 * provider returns at that moment. create() only wraps the provider.
 */
package com.amazon.device.messaging.util;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MetricsHelper_Factory implements Factory<MetricsHelper> {
  private final Provider<Context> contextProvider;

  public MetricsHelper_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public MetricsHelper get() {
    return new MetricsHelper(contextProvider.get());
  }

  public static Factory<MetricsHelper> create(Provider<Context> contextProvider) {
    return new MetricsHelper_Factory(contextProvider);
  }
}
