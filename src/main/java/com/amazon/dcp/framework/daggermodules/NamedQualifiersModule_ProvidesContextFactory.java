/*
 * Factory for the Context binding of NamedQualifiersModule. get takes a Context from its provider,
 * hands it to providesContext, which returns it unchanged, and rejects null with a
 * NullPointerException. The static proxy skips that check.
 */
package com.amazon.dcp.framework.daggermodules;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NamedQualifiersModule_ProvidesContextFactory implements Factory<Context> {
  private final NamedQualifiersModule module;
  private final Provider<Context> contextProvider;

  public NamedQualifiersModule_ProvidesContextFactory(
      NamedQualifiersModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public Context get() {
    // The null check also covers a null coming from contextProvider, since the module returns its
    // argument as is.
    return Preconditions.checkNotNull(
        module.providesContext(contextProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Context> create(
      NamedQualifiersModule module, Provider<Context> contextProvider) {
    return new NamedQualifiersModule_ProvidesContextFactory(module, contextProvider);
  }

  /** Proxies {@link NamedQualifiersModule#providesContext(Context)}. */
  public static Context proxyProvidesContext(NamedQualifiersModule instance, Context context) {
    // Calls the module directly, so a null context passes through unchecked.
    return instance.providesContext(context);
  }
}
