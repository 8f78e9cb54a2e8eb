/*
 * Dagger members injector that fills the mConfigHelper field of an existing ConnectionParameters,
 * taking one ConfigHelper from its provider on each injectMembers call.
 */
package com.amazon.dcp.framework.iuc;

import com.amazon.dcp.framework.util.ConfigHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ConnectionParameters_MembersInjector implements MembersInjector<ConnectionParameters> {
  private final Provider<ConfigHelper> mConfigHelperProvider;

  public ConnectionParameters_MembersInjector(Provider<ConfigHelper> mConfigHelperProvider) {
    this.mConfigHelperProvider = mConfigHelperProvider;
  }

  public static MembersInjector<ConnectionParameters> create(
      Provider<ConfigHelper> mConfigHelperProvider) {
    return new ConnectionParameters_MembersInjector(mConfigHelperProvider);
  }

  @Override
  public void injectMembers(ConnectionParameters instance) {
    // get() runs on every injection, so whether two ConnectionParameters share a ConfigHelper
    // depends on how the provider is bound.
    injectMConfigHelper(instance, mConfigHelperProvider.get());
  }

  public static void injectMConfigHelper(ConnectionParameters instance,
      ConfigHelper mConfigHelper) {
    instance.mConfigHelper = mConfigHelper;
  }
}
