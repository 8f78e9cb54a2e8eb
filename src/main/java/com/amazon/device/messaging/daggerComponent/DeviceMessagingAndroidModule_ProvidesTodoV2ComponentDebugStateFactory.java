/*
 * Supplies a ComponentDebugState from the module's providesTodoV2ComponentDebugState on each get
 * and rejects null with NullPointerException. A sibling factory returns the same type from
 * providesTodoV1ComponentDebugState. Which of the two a consumer receives is decided where the
 * graph wires them, not in this class.
 */
package com.amazon.device.messaging.daggerComponent;

import com.amazon.dcp.framework.ComponentDebugState;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DeviceMessagingAndroidModule_ProvidesTodoV2ComponentDebugStateFactory
    implements Factory<ComponentDebugState> {
  private final DeviceMessagingAndroidModule module;

  public DeviceMessagingAndroidModule_ProvidesTodoV2ComponentDebugStateFactory(
      DeviceMessagingAndroidModule module) {
    this.module = module;
  }

  @Override
  public ComponentDebugState get() {
    return Preconditions.checkNotNull(
        module.providesTodoV2ComponentDebugState(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ComponentDebugState> create(DeviceMessagingAndroidModule module) {
    return new DeviceMessagingAndroidModule_ProvidesTodoV2ComponentDebugStateFactory(module);
  }
}
