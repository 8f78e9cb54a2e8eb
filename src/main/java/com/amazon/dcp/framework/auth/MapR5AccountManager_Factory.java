/*
 * Builds MapR5AccountManager instances by calling the no-argument constructor, then setting three
 * fields through MapR5AccountManager_MembersInjector: a MapHelpers, a MAPAccountManager and a
 * MapR5ConnectionFactory.Factory. Each get() returns a new manager and draws one value from each
 * provider. Whether the helpers or account manager are shared between managers is therefore
 * decided by the providers, not here.
 */
package com.amazon.dcp.framework.auth;

import com.amazon.dcp.framework.iuc.MapR5ConnectionFactory;
import com.amazon.identity.auth.device.api.MAPAccountManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MapR5AccountManager_Factory implements Factory<MapR5AccountManager> {
  /**
   * Supplies the MapHelpers instance, which exposes getToken, getDeviceType and getDsn to the
   * manager once injected.
   */
  private final Provider<MapHelpers> mMapHelpersProvider;

  private final Provider<MAPAccountManager> mMAPAccountManagerProvider;

  private final Provider<MapR5ConnectionFactory.Factory> mMapConnectionFactoryFactoryProvider;

  public MapR5AccountManager_Factory(
      Provider<MapHelpers> mMapHelpersProvider,
      Provider<MAPAccountManager> mMAPAccountManagerProvider,
      Provider<MapR5ConnectionFactory.Factory> mMapConnectionFactoryFactoryProvider) {
    this.mMapHelpersProvider = mMapHelpersProvider;
    this.mMAPAccountManagerProvider = mMAPAccountManagerProvider;
    this.mMapConnectionFactoryFactoryProvider = mMapConnectionFactoryFactoryProvider;
  }

  @Override
  public MapR5AccountManager get() {
    MapR5AccountManager instance = new MapR5AccountManager();
    MapR5AccountManager_MembersInjector.injectMMapHelpers(instance, mMapHelpersProvider.get());
    MapR5AccountManager_MembersInjector.injectMMAPAccountManager(
        instance, mMAPAccountManagerProvider.get());
    MapR5AccountManager_MembersInjector.injectMMapConnectionFactoryFactory(
        instance, mMapConnectionFactoryFactoryProvider.get());
    return instance;
  }

  public static Factory<MapR5AccountManager> create(
      Provider<MapHelpers> mMapHelpersProvider,
      Provider<MAPAccountManager> mMAPAccountManagerProvider,
      Provider<MapR5ConnectionFactory.Factory> mMapConnectionFactoryFactoryProvider) {
    return new MapR5AccountManager_Factory(
        mMapHelpersProvider, mMAPAccountManagerProvider, mMapConnectionFactoryFactoryProvider);
  }

  /**
   * Bypasses the providers, so the three fields stay as the constructor sets them.
   */
  public static MapR5AccountManager newMapR5AccountManager() {
    return new MapR5AccountManager();
  }
}
