/*
 * Provides a new DCPLog.Config scoped with ContextSingleton, so a component bound to that scope
 * holds a single instance.
 */
package com.amazon.dcp.framework.daggermodules;

import com.amazon.dcp.framework.DCPLog;
import com.amazon.dcp.framework.daggerscopes.ContextSingleton;

import dagger.Module;
import dagger.Provides;

/**
 * Module to provide {@link com.amazon.dcp.framework.DCPLog} dependencies.
 */
@Module
public class DCPLogModule {
  @Provides
  @ContextSingleton
  DCPLog.Config providesConfig() {
    return new DCPLog.Config();
  }
}
