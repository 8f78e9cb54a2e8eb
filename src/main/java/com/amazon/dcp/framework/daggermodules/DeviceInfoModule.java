/*
 * Provides DeviceInfo by looking it up in DeviceInfoHolder with the injected Application. No scope
 * is declared, so every request calls the holder again.
 */
package com.amazon.dcp.framework.daggermodules;

import android.app.Application;

import com.amazon.dcp.framework.DeviceInfo;
import com.amazon.dcp.framework.DeviceInfoHolder;

import dagger.Module;
import dagger.Provides;

/**
 * Module to provide DeviceInfo dependencies.
 */
@Module
public class DeviceInfoModule {
  @Provides
  public DeviceInfo provideDeviceInfo(Application application) {
    return DeviceInfoHolder.getInstance(application);
  }
}
