/*
 * Factory for DeviceInfo. It pairs DeviceInfoModule with a provider of Application, and builds
 * nothing until get is called.
 */
package com.amazon.dcp.framework.daggermodules;

import android.app.Application;

import com.amazon.dcp.framework.DeviceInfo;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DeviceInfoModule_ProvideDeviceInfoFactory implements Factory<DeviceInfo> {
  private final DeviceInfoModule module;
  private final Provider<Application> applicationProvider;

  public DeviceInfoModule_ProvideDeviceInfoFactory(
      DeviceInfoModule module, Provider<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public DeviceInfo get() {
    // The steps run in order: the Application is fetched from its provider, passed to the module,
    // and the result is checked for null, which throws a NullPointerException.
    return Preconditions.checkNotNull(
        module.provideDeviceInfo(applicationProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<DeviceInfo> create(
      DeviceInfoModule module, Provider<Application> applicationProvider) {
    return new DeviceInfoModule_ProvideDeviceInfoFactory(module, applicationProvider);
  }
}
