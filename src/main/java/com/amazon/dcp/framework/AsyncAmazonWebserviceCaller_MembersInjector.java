/*
 * Performs field injection on an existing AsyncAmazonWebserviceCaller, setting its authentication
 * method factory and its DcpAccountManager from two separate providers. injectMembers always sets
 * the factory first and the account manager second. The static setters let other code, such as a
 * factory class, assign either field on its own.
 */
package com.amazon.dcp.framework;

import com.amazon.dcp.framework.auth.DcpAccountManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AsyncAmazonWebserviceCaller_MembersInjector implements MembersInjector<AsyncAmazonWebserviceCaller> {
  /**
   * Source of the value written to mAuthenticationMethodAbstractFactory.
   */
  private final Provider<AuthenticationMethodAbstractFactory> mAuthenticationMethodAbstractFactoryProvider;

  /**
   * Source of the value written to mDcpAccountManager.
   */
  private final Provider<DcpAccountManager> mDcpAccountManagerProvider;

  public AsyncAmazonWebserviceCaller_MembersInjector(
      Provider<AuthenticationMethodAbstractFactory> mAuthenticationMethodAbstractFactoryProvider,
      Provider<DcpAccountManager> mDcpAccountManagerProvider) {
    this.mAuthenticationMethodAbstractFactoryProvider = mAuthenticationMethodAbstractFactoryProvider;
    this.mDcpAccountManagerProvider = mDcpAccountManagerProvider;
  }

  public static MembersInjector<AsyncAmazonWebserviceCaller> create(
      Provider<AuthenticationMethodAbstractFactory> mAuthenticationMethodAbstractFactoryProvider,
      Provider<DcpAccountManager> mDcpAccountManagerProvider) {
    return new AsyncAmazonWebserviceCaller_MembersInjector(mAuthenticationMethodAbstractFactoryProvider, mDcpAccountManagerProvider);
  }

  @Override
  public void injectMembers(AsyncAmazonWebserviceCaller instance) {
    // Each provider is asked once per injectMembers call; if the first get() throws, the account
    // manager field is left as it was.
    injectMAuthenticationMethodAbstractFactory(instance, mAuthenticationMethodAbstractFactoryProvider.get());
    injectMDcpAccountManager(instance, mDcpAccountManagerProvider.get());
  }

  /**
   * Assigns the field directly with no null check, so a null from the provider is stored as is.
   */
  public static void injectMAuthenticationMethodAbstractFactory(
      AsyncAmazonWebserviceCaller instance,
      AuthenticationMethodAbstractFactory mAuthenticationMethodAbstractFactory) {
    instance.mAuthenticationMethodAbstractFactory = mAuthenticationMethodAbstractFactory;
  }

  /**
   * Writes the field directly, so mDcpAccountManager must be non-final and accessible from this
   * package.
   */
  public static void injectMDcpAccountManager(AsyncAmazonWebserviceCaller instance,
      DcpAccountManager mDcpAccountManager) {
    instance.mDcpAccountManager = mDcpAccountManager;
  }
}
