/*
 * Wraps `providesMessageHandlerLock`. Each `get` returns a new ReentrantLock, so code that must
 * share a lock has to share one result rather than this factory.
 */
package com.amazon.device.messaging.daggerComponent;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.concurrent.locks.Lock;

public final class DeviceMessagingAndroidModule_ProvidesMessageHandlerLockFactory
    implements Factory<Lock> {
  private final DeviceMessagingAndroidModule module;

  public DeviceMessagingAndroidModule_ProvidesMessageHandlerLockFactory(
      DeviceMessagingAndroidModule module) {
    this.module = module;
  }

  @Override
  public Lock get() {
    // Null results throw, though the module as shown always constructs a lock.
    return Preconditions.checkNotNull(
        module.providesMessageHandlerLock(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Lock> create(DeviceMessagingAndroidModule module) {
    return new DeviceMessagingAndroidModule_ProvidesMessageHandlerLockFactory(module);
  }
}
