/*
 * Builds ADMRegistrationProvider.OpenHelper instances. get() passes a Context from contextProvider
 * to the constructor, then sets the helper's log through
 * ADMRegistrationProvider_OpenHelper_MembersInjector. The context is a constructor argument but
 * the log is a field set afterwards, so the log is still unset while the constructor runs.
 */
package com.amazon.device.messaging;

import android.content.Context;

import com.amazon.dcp.framework.DCPLog;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ADMRegistrationProvider_OpenHelper_Factory implements Factory<ADMRegistrationProvider.OpenHelper> {
  private final Provider<Context> contextProvider;

  private final Provider<DCPLog> mLogProvider;

  public ADMRegistrationProvider_OpenHelper_Factory(Provider<Context> contextProvider,
                                                    Provider<DCPLog> mLogProvider) {
    this.contextProvider = contextProvider;
    this.mLogProvider = mLogProvider;
  }

  @Override
  public ADMRegistrationProvider.OpenHelper get() {
    ADMRegistrationProvider.OpenHelper instance = newOpenHelper(contextProvider.get());
    ADMRegistrationProvider_OpenHelper_MembersInjector.injectMLog(instance, mLogProvider.get());
    return instance;
  }

  public static Factory<ADMRegistrationProvider.OpenHelper> create(Provider<Context> contextProvider,
                                                                   Provider<DCPLog> mLogProvider) {
    return new ADMRegistrationProvider_OpenHelper_Factory(contextProvider, mLogProvider);
  }

  /**
   * Builds a helper from the context alone; its log stays unset until injectMLog is called.
   */
  public static ADMRegistrationProvider.OpenHelper newOpenHelper(Context context) {
    return new ADMRegistrationProvider.OpenHelper(context);
  }
}
