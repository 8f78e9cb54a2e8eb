/*
 * Makes AlarmManagerWrapper instances by calling the no-argument constructor and then setting
 * mInner through AlarmManagerWrapper_MembersInjector. Each get() yields a separate wrapper.
 */
package com.amazon.dcp.framework;

import android.app.AlarmManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AlarmManagerWrapper_Factory implements Factory<AlarmManagerWrapper> {
  private final Provider<AlarmManager> mInnerProvider;

  public AlarmManagerWrapper_Factory(Provider<AlarmManager> mInnerProvider) {
    this.mInnerProvider = mInnerProvider;
  }

  @Override
  public AlarmManagerWrapper get() {
    AlarmManagerWrapper instance = newAlarmManagerWrapper();
    // The provider is queried on every get(), and its value is stored without a null check.
    AlarmManagerWrapper_MembersInjector.injectMInner(instance, mInnerProvider.get());
    return instance;
  }

  public static Factory<AlarmManagerWrapper> create(Provider<AlarmManager> mInnerProvider) {
    return new AlarmManagerWrapper_Factory(mInnerProvider);
  }

  /**
   * Constructs the wrapper only; mInner is not assigned here.
   */
  public static AlarmManagerWrapper newAlarmManagerWrapper() {
    return new AlarmManagerWrapper();
  }
}
