package com.amazon.dcp.framework.daggermodules;

import android.content.Context;

import com.amazon.identity.auth.device.api.MultipleAccountManager;

import dagger.internal.Factory;

import javax.annotation.Nullable;
import javax.inject.Provider;

/**
 * Bridges MapR5SupportedModule.providesMultipleAccountManager into a Dagger Factory. get resolves
 * the Context from its provider just before delegating to the module. There is no null check,
 * because the binding is nullable and is null whenever the support check fails.
 */
public final class MapR5SupportedModule_ProvidesMultipleAccountManagerFactory
    implements Factory<MultipleAccountManager> {
  private final MapR5SupportedModule module;
  private final Provider<Context> contextProvider;

  public MapR5SupportedModule_ProvidesMultipleAccountManagerFactory(
      MapR5SupportedModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  @Nullable
  public MultipleAccountManager get() {
    // The module answers null where MapR5 is not supported; it passes straight through.
    return module.providesMultipleAccountManager(contextProvider.get());
  }

  public static Factory<MultipleAccountManager> create(
      MapR5SupportedModule module, Provider<Context> contextProvider) {
    // Static creator, equivalent to calling the constructor.
    return new MapR5SupportedModule_ProvidesMultipleAccountManagerFactory(module, contextProvider);
  }
}
