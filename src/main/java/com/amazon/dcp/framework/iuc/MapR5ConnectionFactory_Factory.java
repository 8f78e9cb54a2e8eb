/*
 * Dagger factory that builds MapR5ConnectionFactory in two steps. First it passes the account id,
 * account manager and authentication type to the constructor. Then it sets the authentication
 * method abstract factory field through MapR5ConnectionFactory_MembersInjector. get() runs both
 * steps on every call, so each caller receives a new, fully populated instance.
 */
package com.amazon.dcp.framework.iuc;

import com.amazon.dcp.framework.AuthenticationMethodAbstractFactory;
import com.amazon.dcp.framework.auth.DcpAccountManager;
import com.amazon.identity.auth.device.api.AuthenticationType;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MapR5ConnectionFactory_Factory implements Factory<MapR5ConnectionFactory> {
  /**
   * The account id comes from a plain Provider of String; which string that is depends on how the
   * provider is bound.
   */
  private final Provider<String> accountIdProvider;

  private final Provider<DcpAccountManager> dcpAccountManagerProvider;

  private final Provider<AuthenticationType> authenticationTypeProvider;

  private final Provider<AuthenticationMethodAbstractFactory> mAuthenticationMethodAbstractFactoryProvider;

  public MapR5ConnectionFactory_Factory(Provider<String> accountIdProvider,
      Provider<DcpAccountManager> dcpAccountManagerProvider,
      Provider<AuthenticationType> authenticationTypeProvider,
      Provider<AuthenticationMethodAbstractFactory> mAuthenticationMethodAbstractFactoryProvider) {
    this.accountIdProvider = accountIdProvider;
    this.dcpAccountManagerProvider = dcpAccountManagerProvider;
    this.authenticationTypeProvider = authenticationTypeProvider;
    this.mAuthenticationMethodAbstractFactoryProvider = mAuthenticationMethodAbstractFactoryProvider;
  }

  @Override
  public MapR5ConnectionFactory get() {
    // The constructor arguments are fetched first, and the field is set only after construction,
    // so the constructor itself cannot use mAuthenticationMethodAbstractFactory.
    MapR5ConnectionFactory instance = newMapR5ConnectionFactory(accountIdProvider.get(), dcpAccountManagerProvider.get(), authenticationTypeProvider.get());
    MapR5ConnectionFactory_MembersInjector.injectMAuthenticationMethodAbstractFactory(instance, mAuthenticationMethodAbstractFactoryProvider.get());
    return instance;
  }

  public static Factory<MapR5ConnectionFactory> create(Provider<String> accountIdProvider,
      Provider<DcpAccountManager> dcpAccountManagerProvider,
      Provider<AuthenticationType> authenticationTypeProvider,
      Provider<AuthenticationMethodAbstractFactory> mAuthenticationMethodAbstractFactoryProvider) {
    return new MapR5ConnectionFactory_Factory(accountIdProvider, dcpAccountManagerProvider, authenticationTypeProvider, mAuthenticationMethodAbstractFactoryProvider);
  }

  /**
   * Static constructor wrapper that needs no providers. It does no field injection, so the
   * returned object has mAuthenticationMethodAbstractFactory unset until something injects it.
   */
  public static MapR5ConnectionFactory newMapR5ConnectionFactory(String accountId,
      DcpAccountManager dcpAccountManager, AuthenticationType authenticationType) {
    return new MapR5ConnectionFactory(accountId, dcpAccountManager, authenticationType);
  }
}
