/*
 * Factory for the String binding of NamedQualifiersModule. get pulls a Context from its provider
 * and returns that context's package name through providesString. The factory itself caches
 * nothing, so each call asks the Context again.
 */
package com.amazon.dcp.framework.daggermodules;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NamedQualifiersModule_ProvidesStringFactory implements Factory<String> {
  private final NamedQualifiersModule module;
  private final Provider<Context> contextProvider;

  public NamedQualifiersModule_ProvidesStringFactory(
      NamedQualifiersModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public String get() {
    // Throws a NullPointerException with this message if the package name comes back null.
    return Preconditions.checkNotNull(
        module.providesString(contextProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<String> create(
      NamedQualifiersModule module, Provider<Context> contextProvider) {
    return new NamedQualifiersModule_ProvidesStringFactory(module, contextProvider);
  }

  /** Proxies {@link NamedQualifiersModule#providesString(Context)}. */
  public static String proxyProvidesString(NamedQualifiersModule instance, Context context) {
    // Calls the module directly, without the null check that get applies.
    return instance.providesString(context);
  }
}
