package com.amazon.device.messaging.test;

import com.amazon.dcp.framework.ConnectivityManagerWrapper;
import com.amazon.dcp.framework.WifiManagerWrapper;
import com.amazon.device.messaging.util.RemoteConfigHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ADMEnqueuerProvider_MembersInjector implements MembersInjector<ADMEnqueuerProvider> {
  private final Provider<WifiManagerWrapper> mWifiManagerProvider;

  private final Provider<ConnectivityManagerWrapper> mConnectivityManagerProvider;

  private final Provider<RemoteConfigHelper> mRemoteConfigHelperProvider;

  public ADMEnqueuerProvider_MembersInjector(Provider<WifiManagerWrapper> mWifiManagerProvider,
      Provider<ConnectivityManagerWrapper> mConnectivityManagerProvider,
      Provider<RemoteConfigHelper> mRemoteConfigHelperProvider) {
    this.mWifiManagerProvider = mWifiManagerProvider;
    this.mConnectivityManagerProvider = mConnectivityManagerProvider;
    this.mRemoteConfigHelperProvider = mRemoteConfigHelperProvider;
  }

  public static MembersInjector<ADMEnqueuerProvider> create(Provider<WifiManagerWrapper> mWifiManagerProvider,
      Provider<ConnectivityManagerWrapper> mConnectivityManagerProvider,
      Provider<RemoteConfigHelper> mRemoteConfigHelperProvider) {
    return new ADMEnqueuerProvider_MembersInjector(mWifiManagerProvider, mConnectivityManagerProvider,
        mRemoteConfigHelperProvider);
  }

  @Override
  public void injectMembers(ADMEnqueuerProvider instance) {
    injectMWifiManager(instance, mWifiManagerProvider.get());
    injectMConnectivityManager(instance, mConnectivityManagerProvider.get());
    injectMRemoteConfigHelper(instance, mRemoteConfigHelperProvider.get());
  }

  public static void injectMWifiManager(ADMEnqueuerProvider instance, WifiManagerWrapper mWifiManager) {
    instance.mWifiManager = mWifiManager;
  }

  public static void injectMConnectivityManager(ADMEnqueuerProvider instance,
      ConnectivityManagerWrapper mConnectivityManager) {
    instance.mConnectivityManager = mConnectivityManager;
  }

  public static void injectMRemoteConfigHelper(ADMEnqueuerProvider instance,
      RemoteConfigHelper mRemoteConfigHelper) {
    instance.mRemoteConfigHelper = mRemoteConfigHelper;
  }
}
