/*
 * Assigns a Context to the mContext field of an AuthenticationMethodAbstractFactory that already
 * exists. injectMembers pulls the Context from the stored provider, while injectMContext takes it
 * as an argument and is shared with the factory.
 */
package com.amazon.dcp.framework;

import android.content.Context;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AuthenticationMethodAbstractFactory_MembersInjector implements MembersInjector<AuthenticationMethodAbstractFactory> {
  private final Provider<Context> mContextProvider;

  public AuthenticationMethodAbstractFactory_MembersInjector(Provider<Context> mContextProvider) {
    this.mContextProvider = mContextProvider;
  }

  public static MembersInjector<AuthenticationMethodAbstractFactory> create(
      Provider<Context> mContextProvider) {
    return new AuthenticationMethodAbstractFactory_MembersInjector(mContextProvider);
  }

  @Override
  public void injectMembers(AuthenticationMethodAbstractFactory instance) {
    // Repeated calls fetch the Context again and overwrite the field.
    injectMContext(instance, mContextProvider.get());
  }

  public static void injectMContext(AuthenticationMethodAbstractFactory instance,
      Context mContext) {
    // Direct assignment requires mContext to be non-final and package-visible.
    instance.mContext = mContext;
  }
}
