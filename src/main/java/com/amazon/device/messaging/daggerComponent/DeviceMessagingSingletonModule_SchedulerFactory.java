/*
 * Supplies MessageProcessingScheduler objects by calling the singleton module's scheduler method
 * on each get. That method constructs a new scheduler every time, so this factory alone never
 * reuses one. Sharing has to come from scoping applied outside it, and a null result throws
 * NullPointerException.
 */
package com.amazon.device.messaging.daggerComponent;

import com.amazon.device.messaging.MessageProcessingScheduler;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DeviceMessagingSingletonModule_SchedulerFactory
    implements Factory<MessageProcessingScheduler> {
  private final DeviceMessagingSingletonModule module;

  public DeviceMessagingSingletonModule_SchedulerFactory(DeviceMessagingSingletonModule module) {
    this.module = module;
  }

  @Override
  public MessageProcessingScheduler get() {
    return Preconditions.checkNotNull(
        module.scheduler(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<MessageProcessingScheduler> create(DeviceMessagingSingletonModule module) {
    return new DeviceMessagingSingletonModule_SchedulerFactory(module);
  }
}
