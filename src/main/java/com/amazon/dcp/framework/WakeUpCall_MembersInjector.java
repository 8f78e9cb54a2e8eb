/*
 * Assigns the five field-injected dependencies of an existing WakeUpCall: config helper, system
 * wrapper, pending intent factory, context and alarm manager wrapper. injectMembers pulls one
 * value from each stored provider and passes it to a static setter. WakeUpCall_Factory calls the
 * same static setters directly after constructing the object, so both paths write the fields in
 * the same order. The wake lock taken by the constructor is not handled here.
 */
package com.amazon.dcp.framework;

import android.content.Context;

import com.amazon.dcp.framework.util.ConfigHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WakeUpCall_MembersInjector implements MembersInjector<WakeUpCall> {
  private final Provider<ConfigHelper> mConfigHelperProvider;

  private final Provider<SystemWrapper> mSystemProvider;

  private final Provider<PendingIntentFactory> mPendingIntentFactoryProvider;

  private final Provider<Context> mContextProvider;

  private final Provider<AlarmManagerWrapper> mAlarmManagerProvider;

  public WakeUpCall_MembersInjector(
      Provider<ConfigHelper> mConfigHelperProvider,
      Provider<SystemWrapper> mSystemProvider,
      Provider<PendingIntentFactory> mPendingIntentFactoryProvider,
      Provider<Context> mContextProvider,
      Provider<AlarmManagerWrapper> mAlarmManagerProvider) {
    this.mConfigHelperProvider = mConfigHelperProvider;
    this.mSystemProvider = mSystemProvider;
    this.mPendingIntentFactoryProvider = mPendingIntentFactoryProvider;
    this.mContextProvider = mContextProvider;
    this.mAlarmManagerProvider = mAlarmManagerProvider;
  }

  public static MembersInjector<WakeUpCall> create(
      Provider<ConfigHelper> mConfigHelperProvider,
      Provider<SystemWrapper> mSystemProvider,
      Provider<PendingIntentFactory> mPendingIntentFactoryProvider,
      Provider<Context> mContextProvider,
      Provider<AlarmManagerWrapper> mAlarmManagerProvider) {
    return new WakeUpCall_MembersInjector(
        mConfigHelperProvider,
        mSystemProvider,
        mPendingIntentFactoryProvider,
        mContextProvider,
        mAlarmManagerProvider);
  }

  /**
   * Reads every provider on each call, so injecting the same instance twice replaces its fields
   * with whatever the providers return the second time.
   */
  @Override
  public void injectMembers(WakeUpCall instance) {
    injectMConfigHelper(instance, mConfigHelperProvider.get());
    injectMSystem(instance, mSystemProvider.get());
    injectMPendingIntentFactory(instance, mPendingIntentFactoryProvider.get());
    injectMContext(instance, mContextProvider.get());
    injectMAlarmManager(instance, mAlarmManagerProvider.get());
  }

  /**
   * Each setter takes Object and casts it to WakeUpCall, so passing any other type throws
   * ClassCastException before a field is written; the other four setters follow the same pattern.
   */
  public static void injectMConfigHelper(Object instance, ConfigHelper mConfigHelper) {
    ((WakeUpCall) instance).mConfigHelper = mConfigHelper;
  }

  public static void injectMSystem(Object instance, SystemWrapper mSystem) {
    ((WakeUpCall) instance).mSystem = mSystem;
  }

  public static void injectMPendingIntentFactory(
      Object instance, PendingIntentFactory mPendingIntentFactory) {
    ((WakeUpCall) instance).mPendingIntentFactory = mPendingIntentFactory;
  }

  public static void injectMContext(Object instance, Context mContext) {
    ((WakeUpCall) instance).mContext = mContext;
  }

  public static void injectMAlarmManager(Object instance, AlarmManagerWrapper mAlarmManager) {
    ((WakeUpCall) instance).mAlarmManager = mAlarmManager;
  }
}
