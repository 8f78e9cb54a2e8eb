/*
 * Binds the package name of the incoming Context as a String with ContextSingleton scope, and
 * provides that same Context again unchanged.
 */
package com.amazon.dcp.framework.daggermodules;

import android.content.Context;

import com.amazon.dcp.framework.daggerscopes.ContextSingleton;

import dagger.Module;
import dagger.Provides;

@Module
public class NamedQualifiersModule {
  @Provides
  @ContextSingleton
  String providesString(Context context) {
    return context.getPackageName();
  }

  @Provides
  Context providesContext(Context context) {
    return context;
  }
}
