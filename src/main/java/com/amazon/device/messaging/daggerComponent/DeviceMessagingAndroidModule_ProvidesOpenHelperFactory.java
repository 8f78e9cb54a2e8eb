/*
 * Supplies ADMRegistrationProvider.OpenHelper objects by resolving a Context from its provider and
 * passing it to the module's providesOpenHelper method. The constructor and create only store the
 * module and the provider, so no lookup happens until get is called.
 */
package com.amazon.device.messaging.daggerComponent;

import android.content.Context;

import com.amazon.device.messaging.ADMRegistrationProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DeviceMessagingAndroidModule_ProvidesOpenHelperFactory
    implements Factory<ADMRegistrationProvider.OpenHelper> {
  private final DeviceMessagingAndroidModule module;

  private final Provider<Context> contextProvider;

  public DeviceMessagingAndroidModule_ProvidesOpenHelperFactory(
      DeviceMessagingAndroidModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public ADMRegistrationProvider.OpenHelper get() {
    // Nothing is cached: each call asks the context provider again and calls the module again, and
    // a null result throws NullPointerException with the message below.
    return Preconditions.checkNotNull(
        module.providesOpenHelper(contextProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ADMRegistrationProvider.OpenHelper> create(
      DeviceMessagingAndroidModule module, Provider<Context> contextProvider) {
    return new DeviceMessagingAndroidModule_ProvidesOpenHelperFactory(module, contextProvider);
  }
}
