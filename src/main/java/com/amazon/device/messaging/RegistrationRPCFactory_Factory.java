/*
 * Builds a RegistrationRPCFactory for Dagger's object graph. It passes the DCPLog Provider itself
 * rather than a resolved log, so each get() makes a new factory that holds the same provider.
 */
package com.amazon.device.messaging;

import com.amazon.dcp.framework.DCPLog;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RegistrationRPCFactory_Factory implements Factory<RegistrationRPCFactory> {
  private final Provider<DCPLog> logProvider;

  public RegistrationRPCFactory_Factory(Provider<DCPLog> logProvider) {
    this.logProvider = logProvider;
  }

  @Override
  public RegistrationRPCFactory get() {
    return new RegistrationRPCFactory(logProvider);
  }

  public static Factory<RegistrationRPCFactory> create(Provider<DCPLog> logProvider) {
    return new RegistrationRPCFactory_Factory(logProvider);
  }
}
