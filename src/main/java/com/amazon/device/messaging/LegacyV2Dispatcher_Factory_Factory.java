/*
 * Supplies LegacyV2Dispatcher.Factory to a Dagger graph, building a new one on each get() from the
 * current DCPLog provider value; create() only wraps the provider.
 */
package com.amazon.device.messaging;

import com.amazon.dcp.framework.DCPLog;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LegacyV2Dispatcher_Factory_Factory implements Factory<LegacyV2Dispatcher.Factory> {
  private final Provider<DCPLog> logProvider;

  public LegacyV2Dispatcher_Factory_Factory(Provider<DCPLog> logProvider) {
    this.logProvider = logProvider;
  }

  @Override
  public LegacyV2Dispatcher.Factory get() {
    return new LegacyV2Dispatcher.Factory(logProvider.get());  }

  public static Factory<LegacyV2Dispatcher.Factory> create(Provider<DCPLog> logProvider) {
    return new LegacyV2Dispatcher_Factory_Factory(logProvider);
  }
}
