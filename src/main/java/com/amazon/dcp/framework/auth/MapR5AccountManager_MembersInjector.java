/*
 * Fills the three injected fields of an existing MapR5AccountManager from stored providers.
 * injectMembers calls the static setters for the helpers, the account manager and the
 * MapR5ConnectionFactory.Factory in that order. MapR5AccountManager_Factory calls the same setters
 * on each object it constructs, so the two paths assign the fields the same way.
 */
package com.amazon.dcp.framework.auth;

import com.amazon.dcp.framework.iuc.MapR5ConnectionFactory;
import com.amazon.identity.auth.device.api.MAPAccountManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MapR5AccountManager_MembersInjector
    implements MembersInjector<MapR5AccountManager> {
  /**
   * Each provider is kept for the injector's lifetime and read only inside injectMembers, never in
   * the constructor.
   */
  private final Provider<MapHelpers> mMapHelpersProvider;

  private final Provider<MAPAccountManager> mMAPAccountManagerProvider;

  private final Provider<MapR5ConnectionFactory.Factory> mMapConnectionFactoryFactoryProvider;

  public MapR5AccountManager_MembersInjector(
      Provider<MapHelpers> mMapHelpersProvider,
      Provider<MAPAccountManager> mMAPAccountManagerProvider,
      Provider<MapR5ConnectionFactory.Factory> mMapConnectionFactoryFactoryProvider) {
    this.mMapHelpersProvider = mMapHelpersProvider;
    this.mMAPAccountManagerProvider = mMAPAccountManagerProvider;
    this.mMapConnectionFactoryFactoryProvider = mMapConnectionFactoryFactoryProvider;
  }

  public static MembersInjector<MapR5AccountManager> create(
      Provider<MapHelpers> mMapHelpersProvider,
      Provider<MAPAccountManager> mMAPAccountManagerProvider,
      Provider<MapR5ConnectionFactory.Factory> mMapConnectionFactoryFactoryProvider) {
    return new MapR5AccountManager_MembersInjector(
        mMapHelpersProvider, mMAPAccountManagerProvider, mMapConnectionFactoryFactoryProvider);
  }

  /**
   * Works on an object built elsewhere; calling it again replaces the fields with whatever the
   * providers return next.
   */
  @Override
  public void injectMembers(MapR5AccountManager instance) {
    injectMMapHelpers(instance, mMapHelpersProvider.get());
    injectMMAPAccountManager(instance, mMAPAccountManagerProvider.get());
    injectMMapConnectionFactoryFactory(instance, mMapConnectionFactoryFactoryProvider.get());
  }

  /**
   * The setters assign without null checks, so a provider that yields null leaves the field null.
   */
  public static void injectMMapHelpers(MapR5AccountManager instance, MapHelpers mMapHelpers) {
    instance.mMapHelpers = mMapHelpers;
  }

  public static void injectMMAPAccountManager(
      MapR5AccountManager instance, MAPAccountManager mMAPAccountManager) {
    instance.mMAPAccountManager = mMAPAccountManager;
  }

  public static void injectMMapConnectionFactoryFactory(
      MapR5AccountManager instance, MapR5ConnectionFactory.Factory mMapConnectionFactoryFactory) {
    instance.mMapConnectionFactoryFactory = mMapConnectionFactoryFactory;
  }
}
