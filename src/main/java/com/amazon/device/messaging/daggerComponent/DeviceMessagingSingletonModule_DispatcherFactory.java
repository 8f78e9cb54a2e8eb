/*
 * Supplies PhoneHomeDispatcher objects by calling the singleton module's dispatcher method on each
 * get. That method builds a new dispatcher on every call, so a single shared instance has to come
 * from scoping outside this factory. A null result throws NullPointerException.
 */
package com.amazon.device.messaging.daggerComponent;

import com.amazon.device.messaging.push.PhoneHomeDispatcher;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DeviceMessagingSingletonModule_DispatcherFactory
    implements Factory<PhoneHomeDispatcher> {
  private final DeviceMessagingSingletonModule module;

  public DeviceMessagingSingletonModule_DispatcherFactory(DeviceMessagingSingletonModule module) {
    this.module = module;
  }

  @Override
  public PhoneHomeDispatcher get() {
    return Preconditions.checkNotNull(
        module.dispatcher(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<PhoneHomeDispatcher> create(DeviceMessagingSingletonModule module) {
    return new DeviceMessagingSingletonModule_DispatcherFactory(module);
  }
}
