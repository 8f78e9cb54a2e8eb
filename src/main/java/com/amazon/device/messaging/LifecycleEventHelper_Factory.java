/*
 * Builds LifecycleEventHelper objects for Dagger. get() calls the no-argument constructor, then
 * fills the context and log fields through LifecycleEventHelper_MembersInjector's static setters,
 * so the object it returns is fully wired. create() only wraps the two providers.
 * newLifecycleEventHelper() returns a bare instance whose fields are left unset.
 */
package com.amazon.device.messaging;

import android.content.Context;

import com.amazon.dcp.framework.DCPLog;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LifecycleEventHelper_Factory implements Factory<LifecycleEventHelper> {
  private final Provider<Context> mContextProvider;

  private final Provider<DCPLog> mLogProvider;

  public LifecycleEventHelper_Factory(
      Provider<Context> mContextProvider, Provider<DCPLog> mLogProvider) {
    this.mContextProvider = mContextProvider;
    this.mLogProvider = mLogProvider;
  }

  @Override
  public LifecycleEventHelper get() {
    // Each call builds a new object and asks both providers again, so whether the context and log
    // are shared depends on how those providers are bound.
    LifecycleEventHelper instance = new LifecycleEventHelper();
    LifecycleEventHelper_MembersInjector.injectMContext(instance, mContextProvider.get());
    LifecycleEventHelper_MembersInjector.injectMLog(instance, mLogProvider.get());
    return instance;
  }

  public static Factory<LifecycleEventHelper> create(
      Provider<Context> mContextProvider, Provider<DCPLog> mLogProvider) {
    return new LifecycleEventHelper_Factory(mContextProvider, mLogProvider);
  }

  /**
   * Proxies {@link LifecycleEventHelper#LifecycleEventHelper()}.
   */
  public static LifecycleEventHelper newLifecycleEventHelper() {
    return new LifecycleEventHelper();
  }
}
