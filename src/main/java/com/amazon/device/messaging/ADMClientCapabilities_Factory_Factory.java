/*
 * Dagger-style factory that builds a new ADMClientCapabilities.Factory on each get() call. The
 * PackageManager is read from the provider at that moment, not when this object is constructed.
 */
package com.amazon.device.messaging;

import android.content.pm.PackageManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ADMClientCapabilities_Factory_Factory implements Factory<ADMClientCapabilities.Factory> {
  private final Provider<PackageManager> managerProvider;

  public ADMClientCapabilities_Factory_Factory(Provider<PackageManager> managerProvider) {
    this.managerProvider = managerProvider;
  }

  @Override
  public ADMClientCapabilities.Factory get() {
    return new ADMClientCapabilities.Factory(managerProvider.get());
  }

  /**
   * Static entry point that wraps the given provider without resolving it.
   */
  public static Factory<ADMClientCapabilities.Factory> create(
      Provider<PackageManager> managerProvider) {
    return new ADMClientCapabilities_Factory_Factory(managerProvider);
  }
}
