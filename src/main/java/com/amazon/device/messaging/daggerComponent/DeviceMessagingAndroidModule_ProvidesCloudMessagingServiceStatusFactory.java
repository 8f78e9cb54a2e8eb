/*
 * Wraps `providesCloudMessagingServiceStatus` as a Factory. Each `get` calls the module again, so
 * the ContextSingleton scope is not applied at this level; a caller wanting one instance must wrap
 * this factory, for example in DoubleCheck.
 */
package com.amazon.device.messaging.daggerComponent;

import com.amazon.device.messaging.CloudMessagingServiceStatus;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DeviceMessagingAndroidModule_ProvidesCloudMessagingServiceStatusFactory
    implements Factory<CloudMessagingServiceStatus> {
  private final DeviceMessagingAndroidModule module;

  public DeviceMessagingAndroidModule_ProvidesCloudMessagingServiceStatusFactory(
      DeviceMessagingAndroidModule module) {
    this.module = module;
  }

  @Override
  public CloudMessagingServiceStatus get() {
    // A null from the module becomes a NullPointerException with the fixed message, not a null
    // result.
    return Preconditions.checkNotNull(
        module.providesCloudMessagingServiceStatus(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<CloudMessagingServiceStatus> create(DeviceMessagingAndroidModule module) {
    return new DeviceMessagingAndroidModule_ProvidesCloudMessagingServiceStatusFactory(module);
  }
}
