/*
 * Supplies IdentityWrapper objects to a Dagger graph. get() asks the Context provider and then the
 * RemoteConfigHelper provider for a value and passes both to the constructor, so every call builds
 * a new wrapper. The static create() and newIdentityWrapper() offer the same construction, with
 * providers and with ready values.
 */
package com.amazon.device.messaging;

import android.content.Context;

import com.amazon.device.messaging.util.RemoteConfigHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class IdentityWrapper_Factory implements Factory<IdentityWrapper> {
  private final Provider<Context> contextProvider;

  private final Provider<RemoteConfigHelper> remoteConfigHelperProvider;

  public IdentityWrapper_Factory(Provider<Context> contextProvider,
      Provider<RemoteConfigHelper> remoteConfigHelperProvider) {
    this.contextProvider = contextProvider;
    this.remoteConfigHelperProvider = remoteConfigHelperProvider;
  }

  @Override
  public IdentityWrapper get() {
    // Both providers are resolved on each call. Whether two wrappers share a Context or helper
    // depends on how those providers are scoped, not on this class.
    return new IdentityWrapper(contextProvider.get(), remoteConfigHelperProvider.get());  }

  /**
   * Only stores the providers; neither is queried until get() runs.
   */
  public static Factory<IdentityWrapper> create(Provider<Context> contextProvider,
      Provider<RemoteConfigHelper> remoteConfigHelperProvider) {
    return new IdentityWrapper_Factory(contextProvider, remoteConfigHelperProvider);
  }

  /** Proxies {@link IdentityWrapper#IdentityWrapper(Context, RemoteConfigHelper)}. */
  public static IdentityWrapper newIdentityWrapper(Context context,
      RemoteConfigHelper remoteConfigHelper) {
    return new IdentityWrapper(context, remoteConfigHelper);
  }
}
