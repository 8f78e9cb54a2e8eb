/*
 * Wraps `providesManifestCheckerBuilder`; because the module constructs a builder per call, each
 * `get` returns a distinct ManifestChecker.Builder.
 */
package com.amazon.device.messaging.daggerComponent;

import com.amazon.device.messaging.ManifestChecker;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DeviceMessagingAndroidModule_ProvidesManifestCheckerBuilderFactory
    implements Factory<ManifestChecker.Builder> {
  private final DeviceMessagingAndroidModule module;

  public DeviceMessagingAndroidModule_ProvidesManifestCheckerBuilderFactory(
      DeviceMessagingAndroidModule module) {
    this.module = module;
  }

  @Override
  public ManifestChecker.Builder get() {
    // Rejects a null builder with NullPointerException.
    return Preconditions.checkNotNull(
        module.providesManifestCheckerBuilder(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ManifestChecker.Builder> create(DeviceMessagingAndroidModule module) {
    return new DeviceMessagingAndroidModule_ProvidesManifestCheckerBuilderFactory(module);
  }
}
