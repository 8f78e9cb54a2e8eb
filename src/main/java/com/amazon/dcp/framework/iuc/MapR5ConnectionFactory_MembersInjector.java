/*
 * Dagger members injector that sets the mAuthenticationMethodAbstractFactory field on an existing
 * MapR5ConnectionFactory, taking the value from its provider each time injectMembers runs.
 */
package com.amazon.dcp.framework.iuc;

import com.amazon.dcp.framework.AuthenticationMethodAbstractFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MapR5ConnectionFactory_MembersInjector implements MembersInjector<MapR5ConnectionFactory> {
  private final Provider<AuthenticationMethodAbstractFactory> mAuthenticationMethodAbstractFactoryProvider;

  public MapR5ConnectionFactory_MembersInjector(
      Provider<AuthenticationMethodAbstractFactory> mAuthenticationMethodAbstractFactoryProvider) {
    this.mAuthenticationMethodAbstractFactoryProvider = mAuthenticationMethodAbstractFactoryProvider;
  }

  public static MembersInjector<MapR5ConnectionFactory> create(
      Provider<AuthenticationMethodAbstractFactory> mAuthenticationMethodAbstractFactoryProvider) {
    return new MapR5ConnectionFactory_MembersInjector(mAuthenticationMethodAbstractFactoryProvider);
  }

  @Override
  public void injectMembers(MapR5ConnectionFactory instance) {
    // Makes one provider lookup per injection.
    injectMAuthenticationMethodAbstractFactory(instance, mAuthenticationMethodAbstractFactoryProvider.get());
  }

  /**
   * Static setter that MapR5ConnectionFactory_Factory also calls right after construction. It
   * assigns the field directly and replaces any value already there, including with null.
   */
  public static void injectMAuthenticationMethodAbstractFactory(MapR5ConnectionFactory instance,
      AuthenticationMethodAbstractFactory mAuthenticationMethodAbstractFactory) {
    instance.mAuthenticationMethodAbstractFactory = mAuthenticationMethodAbstractFactory;
  }
}
