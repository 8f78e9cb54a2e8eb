/*
 * Exposes MapR5SupportedModule.providesDCPAccountManager as a Factory. That binding is not
 * nullable, so get wraps it in checkNotNull. The provider takes no arguments, so the factory holds
 * only the module.
 */
package com.amazon.dcp.framework.daggermodules;

import com.amazon.dcp.framework.auth.DcpAccountManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MapR5SupportedModule_ProvidesDCPAccountManagerFactory
    implements Factory<DcpAccountManager> {
  private final MapR5SupportedModule module;

  public MapR5SupportedModule_ProvidesDCPAccountManagerFactory(MapR5SupportedModule module) {
    this.module = module;
  }

  @Override
  public DcpAccountManager get() {
    return Preconditions.checkNotNull(
        module.providesDCPAccountManager(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<DcpAccountManager> create(MapR5SupportedModule module) {
    return new MapR5SupportedModule_ProvidesDCPAccountManagerFactory(module);
  }
}
