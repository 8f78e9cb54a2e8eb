/*
 * Builds a V1Dispatcher.Factory from a Context and a log. Each get() resolves both providers and
 * passes the resulting values into the new factory.
 */
package com.amazon.device.messaging;

import android.content.Context;

import com.amazon.dcp.framework.DCPLog;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class V1Dispatcher_Factory_Factory implements Factory<V1Dispatcher.Factory> {
  private final Provider<Context> contextProvider;

  private final Provider<DCPLog> logProvider;

  public V1Dispatcher_Factory_Factory(
      Provider<Context> contextProvider,
      Provider<DCPLog> logProvider) {
    this.contextProvider = contextProvider;
    this.logProvider = logProvider;
  }

  @Override
  public V1Dispatcher.Factory get() {
    // Unlike the other factory builders here, this one resolves the providers now. The
    // V1Dispatcher.Factory therefore keeps the particular Context and log obtained at this moment.
    return new V1Dispatcher.Factory(contextProvider.get(), logProvider.get());
  }

  public static Factory<V1Dispatcher.Factory> create(
      Provider<Context> contextProvider,
      Provider<DCPLog> logProvider) {
    return new V1Dispatcher_Factory_Factory(contextProvider, logProvider);
  }
}
