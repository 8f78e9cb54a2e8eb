/*
 * Builds AuthenticatedConnectionFactory.Factory objects for Dagger in two steps: newFactory
 * constructs a bare instance, then the members injector writes a DcpAccountManager taken from the
 * provider into its field.
 */
package com.amazon.dcp.framework.iuc;

import com.amazon.dcp.framework.auth.DcpAccountManager;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Factory for AuthenticatedConnectionFactory.
 */
public final class AuthenticatedConnectionFactory_Factory_Factory
    implements Factory<AuthenticatedConnectionFactory.Factory> {
  private final Provider<DcpAccountManager> mDcpAccountManagerProvider;

  public AuthenticatedConnectionFactory_Factory_Factory(
      Provider<DcpAccountManager> mDcpAccountManagerProvider) {
    this.mDcpAccountManagerProvider = mDcpAccountManagerProvider;
  }

  @Override
  public AuthenticatedConnectionFactory.Factory get() {
    AuthenticatedConnectionFactory.Factory instance =
        newFactory();
    // Injection must come after construction; an instance returned without this step would keep
    // mDcpAccountManager unset.
    AuthenticatedConnectionFactory_Factory_MembersInjector.injectMDcpAccountManager(
        instance, mDcpAccountManagerProvider.get());
    return instance;
  }

  public static Factory<AuthenticatedConnectionFactory.Factory> create(
      Provider<DcpAccountManager> mDcpAccountManagerProvider) {
    return new AuthenticatedConnectionFactory_Factory_Factory(mDcpAccountManagerProvider);
  }

  /**
   * Only constructs the object, so callers of this static method must inject the account manager
   * themselves.
   */
  public static AuthenticatedConnectionFactory.Factory newFactory() {
    return new AuthenticatedConnectionFactory.Factory();
  }
}
