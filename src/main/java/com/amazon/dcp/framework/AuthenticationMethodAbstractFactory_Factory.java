/*
 * Produces a new AuthenticationMethodAbstractFactory on each get(). It first calls the no-argument
 * constructor and then assigns mContext through the members injector's static method, so the
 * Context arrives by field injection, not through the constructor.
 */
package com.amazon.dcp.framework;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AuthenticationMethodAbstractFactory_Factory implements Factory<AuthenticationMethodAbstractFactory> {
  private final Provider<Context> mContextProvider;

  public AuthenticationMethodAbstractFactory_Factory(Provider<Context> mContextProvider) {
    this.mContextProvider = mContextProvider;
  }

  @Override
  public AuthenticationMethodAbstractFactory get() {
    AuthenticationMethodAbstractFactory instance = newAuthenticationMethodAbstractFactory();
    // The Context is fetched from the provider at every call and stored without checks.
    AuthenticationMethodAbstractFactory_MembersInjector.injectMContext(instance, mContextProvider.get());
    return instance;
  }

  /**
   * Static equivalent of the constructor.
   */
  public static Factory<AuthenticationMethodAbstractFactory> create(
      Provider<Context> mContextProvider) {
    return new AuthenticationMethodAbstractFactory_Factory(mContextProvider);
  }

  /**
   * Builds an instance whose mContext has not yet been injected.
   */
  public static AuthenticationMethodAbstractFactory newAuthenticationMethodAbstractFactory() {
    return new AuthenticationMethodAbstractFactory();
  }
}
