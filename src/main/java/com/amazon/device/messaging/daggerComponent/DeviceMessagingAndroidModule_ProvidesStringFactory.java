/*
 * Supplies the String binding by calling the module's no-argument providesString on every get.
 * Nothing is cached, and a null result raises NullPointerException with the fixed message instead
 * of being returned.
 */
package com.amazon.device.messaging.daggerComponent;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DeviceMessagingAndroidModule_ProvidesStringFactory implements Factory<String> {
  private final DeviceMessagingAndroidModule module;

  public DeviceMessagingAndroidModule_ProvidesStringFactory(DeviceMessagingAndroidModule module) {
    this.module = module;
  }

  @Override
  public String get() {
    return Preconditions.checkNotNull(
        module.providesString(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<String> create(DeviceMessagingAndroidModule module) {
    return new DeviceMessagingAndroidModule_ProvidesStringFactory(module);
  }
}
