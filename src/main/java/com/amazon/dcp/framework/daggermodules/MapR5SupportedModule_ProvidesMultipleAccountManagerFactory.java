package com.amazon.dcp.framework.daggermodules;

import android.content.Context;

import com.amazon.identity.auth.device.api.MultipleAccountManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies the multiple-account manager through the module, with the Context resolved at each
 * get() rather than at construction.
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
  public MultipleAccountManager get() {
    // checkNotNull throws with the message below whenever the module returns null.
    return Preconditions.checkNotNull(
        module.providesMultipleAccountManager(contextProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<MultipleAccountManager> create(
      MapR5SupportedModule module, Provider<Context> contextProvider) {
    return new MapR5SupportedModule_ProvidesMultipleAccountManagerFactory(module, contextProvider);
  }
}
