/*
 * Adapts DCPLogModule.providesConfig to Dagger's Factory interface. The factory keeps no instance
 * of its own, so each get call builds a fresh Config and throws a NullPointerException if the
 * module returns null.
 */
package com.amazon.dcp.framework.daggermodules;

import com.amazon.dcp.framework.DCPLog;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DCPLogModule_ProvidesConfigFactory implements Factory<DCPLog.Config> {
  private final DCPLogModule module;

  public DCPLogModule_ProvidesConfigFactory(DCPLogModule module) {
    this.module = module;
  }

  @Override
  public DCPLog.Config get() {
    return Preconditions.checkNotNull(
        module.providesConfig(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<DCPLog.Config> create(DCPLogModule module) {
    return new DCPLogModule_ProvidesConfigFactory(module);
  }

  /** Proxies {@link DCPLogModule#providesConfig()}. */
  public static DCPLog.Config proxyProvidesConfig(DCPLogModule instance) {
    // Calls the module directly, without the null check that get applies.
    return instance.providesConfig();
  }
}
