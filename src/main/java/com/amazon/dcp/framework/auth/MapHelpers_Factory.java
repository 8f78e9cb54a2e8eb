/*
 * Supplies MapHelpers instances with a config helper, package name, token management and context.
 * get() first calls the MapHelpers constructor, which already asks DaggerComponent's framework
 * component to inject the object. It then overwrites those four fields with values from this
 * factory's providers via MapHelpers_MembersInjector.
 */
package com.amazon.dcp.framework.auth;

import android.content.Context;

import com.amazon.dcp.framework.util.ConfigHelper;
import com.amazon.identity.auth.device.api.TokenManagement;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MapHelpers_Factory implements Factory<MapHelpers> {
  private final Provider<ConfigHelper> mConfigHelperProvider;

  /**
   * Provides the value for MapHelpers' packageName-qualified string, which getToken uses to choose
   * the access token key.
   */
  private final Provider<String> mPackageNameProvider;

  private final Provider<TokenManagement> mTokenManagementProvider;

  private final Provider<Context> mContextProvider;

  public MapHelpers_Factory(
      Provider<ConfigHelper> mConfigHelperProvider,
      Provider<String> mPackageNameProvider,
      Provider<TokenManagement> mTokenManagementProvider,
      Provider<Context> mContextProvider) {
    this.mConfigHelperProvider = mConfigHelperProvider;
    this.mPackageNameProvider = mPackageNameProvider;
    this.mTokenManagementProvider = mTokenManagementProvider;
    this.mContextProvider = mContextProvider;
  }

  @Override
  public MapHelpers get() {
    MapHelpers instance = new MapHelpers();
    MapHelpers_MembersInjector.injectMConfigHelper(instance, mConfigHelperProvider.get());
    MapHelpers_MembersInjector.injectMPackageName(instance, mPackageNameProvider.get());
    MapHelpers_MembersInjector.injectMTokenManagement(instance, mTokenManagementProvider.get());
    MapHelpers_MembersInjector.injectMContext(instance, mContextProvider.get());
    return instance;
  }

  public static Factory<MapHelpers> create(
      Provider<ConfigHelper> mConfigHelperProvider,
      Provider<String> mPackageNameProvider,
      Provider<TokenManagement> mTokenManagementProvider,
      Provider<Context> mContextProvider) {
    return new MapHelpers_Factory(
        mConfigHelperProvider, mPackageNameProvider, mTokenManagementProvider, mContextProvider);
  }

  /**
   * Skips this factory's providers, but the MapHelpers constructor still performs its own
   * injection through DaggerComponent.
   */
  public static MapHelpers newMapHelpers() {
    return new MapHelpers();
  }
}
