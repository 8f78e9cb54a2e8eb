/*
 * Dagger factory that builds an ADMRegistrarFactory from a DCPLog provider. It passes the provider
 * itself, not a resolved log, so the log is only resolved when create runs.
 */
package com.amazon.device.messaging;

import com.amazon.dcp.framework.DCPLog;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ADMRegistrarFactory_Factory implements Factory<ADMRegistrarFactory> {
  private final Provider<DCPLog> logProvider;

  public ADMRegistrarFactory_Factory(Provider<DCPLog> logProvider) {
    this.logProvider = logProvider;
  }

  @Override
  public ADMRegistrarFactory get() {
    return new ADMRegistrarFactory(logProvider);
  }

  public static Factory<ADMRegistrarFactory> create(Provider<DCPLog> logProvider) {
    return new ADMRegistrarFactory_Factory(logProvider);
  }
}
