/*
 * Builds fully wired WakeUpCall objects. get() passes a wake lock from its provider to the
 * WakeUpCall constructor. It then hands the remaining five dependencies to
 * WakeUpCall_MembersInjector's static setters, which write them straight into the new object's
 * fields. Providers are stored at construction and queried only inside get(), so each call
 * produces a new WakeUpCall and asks every provider for one value.
 */
package com.amazon.dcp.framework;

import android.content.Context;

import com.amazon.dcp.framework.util.ConfigHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class WakeUpCall_Factory implements Factory<WakeUpCall> {
  private final Provider<PowerManagerWrapper.WakeLockWrapper> wakeLockProvider;

  private final Provider<ConfigHelper> mConfigHelperProvider;

  private final Provider<SystemWrapper> mSystemProvider;

  private final Provider<PendingIntentFactory> mPendingIntentFactoryProvider;

  private final Provider<Context> mContextProvider;

  private final Provider<AlarmManagerWrapper> mAlarmManagerProvider;

  public WakeUpCall_Factory(
      Provider<PowerManagerWrapper.WakeLockWrapper> wakeLockProvider,
      Provider<ConfigHelper> mConfigHelperProvider,
      Provider<SystemWrapper> mSystemProvider,
      Provider<PendingIntentFactory> mPendingIntentFactoryProvider,
      Provider<Context> mContextProvider,
      Provider<AlarmManagerWrapper> mAlarmManagerProvider) {
    this.wakeLockProvider = wakeLockProvider;
    this.mConfigHelperProvider = mConfigHelperProvider;
    this.mSystemProvider = mSystemProvider;
    this.mPendingIntentFactoryProvider = mPendingIntentFactoryProvider;
    this.mContextProvider = mContextProvider;
    this.mAlarmManagerProvider = mAlarmManagerProvider;
  }

  @Override
  public WakeUpCall get() {
    // The wake lock is the only dependency passed through the constructor; the others are assigned
    // afterwards, so the WakeUpCall constructor runs before those fields hold their injected
    // values.
    WakeUpCall instance = new WakeUpCall(wakeLockProvider.get());
    WakeUpCall_MembersInjector.injectMConfigHelper(instance, mConfigHelperProvider.get());
    WakeUpCall_MembersInjector.injectMSystem(instance, mSystemProvider.get());
    WakeUpCall_MembersInjector.injectMPendingIntentFactory(
        instance, mPendingIntentFactoryProvider.get());
    WakeUpCall_MembersInjector.injectMContext(instance, mContextProvider.get());
    WakeUpCall_MembersInjector.injectMAlarmManager(instance, mAlarmManagerProvider.get());
    return instance;
  }

  /**
   * Static entry point that only wraps the six providers; no dependency is resolved until get() is
   * called.
   */
  public static Factory<WakeUpCall> create(
      Provider<PowerManagerWrapper.WakeLockWrapper> wakeLockProvider,
      Provider<ConfigHelper> mConfigHelperProvider,
      Provider<SystemWrapper> mSystemProvider,
      Provider<PendingIntentFactory> mPendingIntentFactoryProvider,
      Provider<Context> mContextProvider,
      Provider<AlarmManagerWrapper> mAlarmManagerProvider) {
    return new WakeUpCall_Factory(
        wakeLockProvider,
        mConfigHelperProvider,
        mSystemProvider,
        mPendingIntentFactoryProvider,
        mContextProvider,
        mAlarmManagerProvider);
  }

  /**
   * Constructs with a wake lock only and performs no field injection, so the other five fields
   * stay as the constructor left them.
   */
  public static WakeUpCall newWakeUpCall(PowerManagerWrapper.WakeLockWrapper wakeLock) {
    return new WakeUpCall(wakeLock);
  }
}
