/*
 * Adapts `providePath` to Dagger's Factory interface. Each `get` forwards to the module and may
 * return null, so no null check is applied here.
 */
package com.amazon.device.messaging.daggerComponent;

import dagger.internal.Factory;

import javax.annotation.Nullable;

public final class DeviceMessagingAndroidModule_ProvidePathFactory implements Factory<String> {
  private final DeviceMessagingAndroidModule module;

  public DeviceMessagingAndroidModule_ProvidePathFactory(DeviceMessagingAndroidModule module) {
    this.module = module;
  }

  @Override
  @Nullable
  public String get() {
    return module.providePath();
  }

  public static Factory<String> create(DeviceMessagingAndroidModule module) {
    return new DeviceMessagingAndroidModule_ProvidePathFactory(module);
  }
}
