/*
 * Keeps one static Context, set once through the setter, and provides its application context
 * either as Context or cast to Application. The setter must run before either provider, because
 * both providers dereference the stored field.
 */
package com.amazon.dcp.framework.daggermodules;

import android.app.Application;
import android.content.Context;
import android.util.Log;

import dagger.Module;
import dagger.Provides;

/**
 * Module to provide Application/Context dependencies.
 */
@Module
public class ApplicationModule {
  private static Context sApplicationContext;

  public static void setApplicationContext(final Context context) {
    // The first call wins; any later call only logs a warning and leaves the stored context
    // unchanged.
    if (sApplicationContext != null) {
      Log.w("Dagger2", "ApplicationModule context already set");
    } else {
      sApplicationContext = context;
    }
  }

  @Provides
  Application providesApplication() {
    return (Application) sApplicationContext.getApplicationContext();
  }

  @Provides
  public Context providesApplicationContext() {
    return sApplicationContext.getApplicationContext();
  }
}
