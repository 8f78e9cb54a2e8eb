/*
 * Supplies PowerManagerWrapper objects by delegating to the module's providesPowerManagerWrapper,
 * which needs no inputs from the graph.
 */
package com.amazon.device.messaging.daggerComponent;

import com.amazon.dcp.framework.PowerManagerWrapper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DeviceMessagingAndroidModule_ProvidesPowerManagerWrapperFactory
    implements Factory<PowerManagerWrapper> {
  private final DeviceMessagingAndroidModule module;

  public DeviceMessagingAndroidModule_ProvidesPowerManagerWrapperFactory(
      DeviceMessagingAndroidModule module) {
    this.module = module;
  }

  @Override
  public PowerManagerWrapper get() {
    // Every get calls the module method again, with no caching here, and a null return throws
    // NullPointerException carrying the message below.
    return Preconditions.checkNotNull(
        module.providesPowerManagerWrapper(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<PowerManagerWrapper> create(DeviceMessagingAndroidModule module) {
    return new DeviceMessagingAndroidModule_ProvidesPowerManagerWrapperFactory(module);
  }
}
