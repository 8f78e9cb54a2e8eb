/*
 * Bridges MapR5SupportedModule.providesCustomerAttributeStore into a Dagger Factory. get resolves
 * a Context from its provider and returns whatever the module builds. Because the binding is
 * nullable, there is no checkNotNull step, so a null store reaches the caller.
 */
package com.amazon.dcp.framework.daggermodules;

import android.content.Context;

import com.amazon.identity.auth.device.api.CustomerAttributeStore;

import dagger.internal.Factory;

import javax.annotation.Nullable;
import javax.inject.Provider;

public final class MapR5SupportedModule_ProvidesCustomerAttributeStoreFactory
    implements Factory<CustomerAttributeStore> {
  private final MapR5SupportedModule module;
  private final Provider<Context> contextProvider;

  public MapR5SupportedModule_ProvidesCustomerAttributeStoreFactory(
      MapR5SupportedModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  @Nullable
  public CustomerAttributeStore get() {
    // The module answers null where MapR5 is not supported; it passes straight through.
    return module.providesCustomerAttributeStore(contextProvider.get());
  }

  public static Factory<CustomerAttributeStore> create(
      MapR5SupportedModule module, Provider<Context> contextProvider) {
    // Static creator, equivalent to calling the constructor.
    return new MapR5SupportedModule_ProvidesCustomerAttributeStoreFactory(module, contextProvider);
  }
}
