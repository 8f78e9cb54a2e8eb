/*
 * Sets the four injected fields of a MapHelpers from stored providers: config helper, package
 * name, token management and context. injectMembers calls the four static setters in order, and
 * MapHelpers_Factory calls the same setters after construction. These fields feed MapHelpers'
 * methods. getToken reads its timeout from the config helper, builds the token key from the
 * package name and calls token management. getDeviceType reads through the context.
 */
package com.amazon.dcp.framework.auth;

import android.content.Context;

import com.amazon.dcp.framework.util.ConfigHelper;
import com.amazon.identity.auth.device.api.TokenManagement;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MapHelpers_MembersInjector implements MembersInjector<MapHelpers> {
  private final Provider<ConfigHelper> mConfigHelperProvider;

  private final Provider<String> mPackageNameProvider;

  private final Provider<TokenManagement> mTokenManagementProvider;

  private final Provider<Context> mContextProvider;

  public MapHelpers_MembersInjector(
      Provider<ConfigHelper> mConfigHelperProvider,
      Provider<String> mPackageNameProvider,
      Provider<TokenManagement> mTokenManagementProvider,
      Provider<Context> mContextProvider) {
    this.mConfigHelperProvider = mConfigHelperProvider;
    this.mPackageNameProvider = mPackageNameProvider;
    this.mTokenManagementProvider = mTokenManagementProvider;
    this.mContextProvider = mContextProvider;
  }

  public static MembersInjector<MapHelpers> create(
      Provider<ConfigHelper> mConfigHelperProvider,
      Provider<String> mPackageNameProvider,
      Provider<TokenManagement> mTokenManagementProvider,
      Provider<Context> mContextProvider) {
    return new MapHelpers_MembersInjector(
        mConfigHelperProvider, mPackageNameProvider, mTokenManagementProvider, mContextProvider);
  }

  /**
   * Overwrites any values already placed by MapHelpers' constructor, which injects through
   * DaggerComponent first.
   */
  @Override
  public void injectMembers(MapHelpers instance) {
    injectMConfigHelper(instance, mConfigHelperProvider.get());
    injectMPackageName(instance, mPackageNameProvider.get());
    injectMTokenManagement(instance, mTokenManagementProvider.get());
    injectMContext(instance, mContextProvider.get());
  }

  public static void injectMConfigHelper(MapHelpers instance, ConfigHelper mConfigHelper) {
    instance.mConfigHelper = mConfigHelper;
  }

  public static void injectMPackageName(MapHelpers instance, String mPackageName) {
    instance.mPackageName = mPackageName;
  }

  public static void injectMTokenManagement(
      MapHelpers instance, TokenManagement mTokenManagement) {
    instance.mTokenManagement = mTokenManagement;
  }

  /**
   * MapHelpers' post-injection check looks only at config helper, package name and token
   * management, so this field plays no part in whether that error is logged.
   */
  public static void injectMContext(MapHelpers instance, Context mContext) {
    instance.mContext = mContext;
  }
}
