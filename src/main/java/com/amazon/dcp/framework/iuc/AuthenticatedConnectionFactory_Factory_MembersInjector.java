/*
 * Fills the DcpAccountManager field of an already constructed
 * AuthenticatedConnectionFactory.Factory. injectMembers pulls the value from the held provider on
 * each call, while the static helper takes the value directly, so a factory can construct first
 * and inject afterwards without a MembersInjector object.
 */
package com.amazon.dcp.framework.iuc;

import com.amazon.dcp.framework.auth.DcpAccountManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AuthenticatedConnectionFactory_Factory_MembersInjector
    implements MembersInjector<AuthenticatedConnectionFactory.Factory> {
  private final Provider<DcpAccountManager> mDcpAccountManagerProvider;

  public AuthenticatedConnectionFactory_Factory_MembersInjector(
      Provider<DcpAccountManager> mDcpAccountManagerProvider) {
    this.mDcpAccountManagerProvider = mDcpAccountManagerProvider;
  }

  public static MembersInjector<AuthenticatedConnectionFactory.Factory> create(
      Provider<DcpAccountManager> mDcpAccountManagerProvider) {
    return new AuthenticatedConnectionFactory_Factory_MembersInjector(mDcpAccountManagerProvider);
  }

  @Override
  public void injectMembers(AuthenticatedConnectionFactory.Factory instance) {
    injectMDcpAccountManager(instance, mDcpAccountManagerProvider.get());
  }

  public static void injectMDcpAccountManager(
      AuthenticatedConnectionFactory.Factory instance, DcpAccountManager mDcpAccountManager) {
    // Assigns the field directly, so a second call on the same instance replaces the earlier
    // account manager.
    instance.mDcpAccountManager = mDcpAccountManager;
  }
}
