/*
 * Sets the context and log fields of a LifecycleEventHelper that already exists. injectMembers()
 * pulls one value from each provider and hands it to the static setters.
 * LifecycleEventHelper_Factory also calls those setters directly after construction. The setters
 * assign package-private fields, so this class must stay in the helper's package.
 */
package com.amazon.device.messaging;

import android.content.Context;

import com.amazon.dcp.framework.DCPLog;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LifecycleEventHelper_MembersInjector implements MembersInjector<LifecycleEventHelper> {
  private final Provider<Context> mContextProvider;

  private final Provider<DCPLog> mLogProvider;

  public LifecycleEventHelper_MembersInjector(
      Provider<Context> mContextProvider, Provider<DCPLog> mLogProvider) {
    this.mContextProvider = mContextProvider;
    this.mLogProvider = mLogProvider;
  }

  public static MembersInjector<LifecycleEventHelper> create(
      Provider<Context> mContextProvider, Provider<DCPLog> mLogProvider) {
    return new LifecycleEventHelper_MembersInjector(mContextProvider, mLogProvider);
  }

  @Override
  public void injectMembers(LifecycleEventHelper instance) {
    // Each setter only assigns its own field, so the order of these two calls carries no
    // dependency.
    injectMContext(instance, mContextProvider.get());
    injectMLog(instance, mLogProvider.get());
  }

  public static void injectMContext(LifecycleEventHelper instance, Context mContext) {
    instance.mContext = mContext;
  }

  public static void injectMLog(LifecycleEventHelper instance, DCPLog mLog) {
    instance.mLog = mLog;
  }
}
