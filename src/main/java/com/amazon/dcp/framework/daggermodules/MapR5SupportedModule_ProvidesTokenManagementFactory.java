package com.amazon.dcp.framework.daggermodules;

import android.content.Context;

import com.amazon.identity.auth.device.api.TokenManagement;

import dagger.internal.Factory;

import javax.annotation.Nullable;
import javax.inject.Provider;

/**
 * Bridges MapR5SupportedModule.providesTokenManagement into a Dagger Factory. Each get call
 * resolves a Context and returns the module's result as is. There is no null check, because the
 * binding is nullable.
 */
public final class MapR5SupportedModule_ProvidesTokenManagementFactory
    implements Factory<TokenManagement> {
  private final MapR5SupportedModule module;
  private final Provider<Context> contextProvider;

  public MapR5SupportedModule_ProvidesTokenManagementFactory(
      MapR5SupportedModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  @Nullable
  public TokenManagement get() {
    // The module answers null where MapR5 is not supported; it passes straight through.
    return module.providesTokenManagement(contextProvider.get());
  }

  public static Factory<TokenManagement> create(
      MapR5SupportedModule module, Provider<Context> contextProvider) {
    // Static creator, equivalent to calling the constructor.
    return new MapR5SupportedModule_ProvidesTokenManagementFactory(module, contextProvider);
  }
}
