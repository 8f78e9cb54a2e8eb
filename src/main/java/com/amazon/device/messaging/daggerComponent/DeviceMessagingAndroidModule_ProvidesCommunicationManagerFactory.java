/*
 * Turns `providesCommunicationManager` into a Factory. Each `get` resolves the application from
 * its provider at call time, passes it to the module, and rejects a null result. Nothing is
 * cached, so two `get` calls make two calls into CommunicationFactory.
 */
package com.amazon.device.messaging.daggerComponent;

import amazon.communication.CommunicationManager;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DeviceMessagingAndroidModule_ProvidesCommunicationManagerFactory
    implements Factory<CommunicationManager> {
  private final DeviceMessagingAndroidModule module;

  private final Provider<Application> applicationProvider;

  public DeviceMessagingAndroidModule_ProvidesCommunicationManagerFactory(
      DeviceMessagingAndroidModule module, Provider<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public CommunicationManager get() {
    // The application provider is invoked before the module, so any failure there surfaces before
    // the module runs.
    return Preconditions.checkNotNull(
        module.providesCommunicationManager(applicationProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<CommunicationManager> create(
      DeviceMessagingAndroidModule module, Provider<Application> applicationProvider) {
    return new DeviceMessagingAndroidModule_ProvidesCommunicationManagerFactory(
        module, applicationProvider);
  }
}
