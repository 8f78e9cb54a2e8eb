/*
 * Dagger factory for SubscriptionRPCFactory. Each get() builds a new SubscriptionRPCFactory around
 * the same DCPLog Provider, passed unresolved, so the log is looked up only when
 * SubscriptionRPCFactory.create() runs.
 */
package com.amazon.device.messaging;

import com.amazon.dcp.framework.DCPLog;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SubscriptionRPCFactory_Factory implements Factory<SubscriptionRPCFactory> {
  private final Provider<DCPLog> logProvider;

  public SubscriptionRPCFactory_Factory(Provider<DCPLog> logProvider) {
    this.logProvider = logProvider;
  }

  @Override
  public SubscriptionRPCFactory get() {
    return new SubscriptionRPCFactory(logProvider);
  }

  public static Factory<SubscriptionRPCFactory> create(Provider<DCPLog> logProvider) {
    return new SubscriptionRPCFactory_Factory(logProvider);
  }
}
