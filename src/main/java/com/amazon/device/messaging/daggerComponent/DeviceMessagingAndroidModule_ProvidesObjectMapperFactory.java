/*
 * Wraps `providesObjectMapper`; every `get` asks ObjectMapperFactory for a new JSON mapper.
 */
package com.amazon.device.messaging.daggerComponent;

import amazon.communication.serialize.ObjectMapper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DeviceMessagingAndroidModule_ProvidesObjectMapperFactory
    implements Factory<ObjectMapper> {
  private final DeviceMessagingAndroidModule module;

  public DeviceMessagingAndroidModule_ProvidesObjectMapperFactory(
      DeviceMessagingAndroidModule module) {
    this.module = module;
  }

  @Override
  public ObjectMapper get() {
    // A null mapper raises NullPointerException with the fixed message.
    return Preconditions.checkNotNull(
        module.providesObjectMapper(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ObjectMapper> create(DeviceMessagingAndroidModule module) {
    return new DeviceMessagingAndroidModule_ProvidesObjectMapperFactory(module);
  }
}
