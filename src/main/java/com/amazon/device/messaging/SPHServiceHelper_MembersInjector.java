/*
 * Sets the seven dependency fields of an SPHServiceHelper that has already been constructed. Each
 * field has its own static setter that writes straight to the instance, and
 * SPHServiceHelper_Factory reuses these setters after calling the constructor. injectMembers pulls
 * one value from each stored Provider and routes it through the same setters. Because the setters
 * write the fields directly, those fields must stay visible to this package.
 */
package com.amazon.device.messaging;

import android.content.Context;

import com.amazon.dcp.framework.AlarmManagerWrapper;
import com.amazon.dcp.framework.DCPLog;
import com.amazon.dcp.framework.PendingIntentFactory;
import com.amazon.device.messaging.util.metrics.MinervaMetricsReporter;
import com.amazon.identity.auth.device.api.MAPAccountManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SPHServiceHelper_MembersInjector implements MembersInjector<SPHServiceHelper> {
  private final Provider<Context> mContextProvider;

  private final Provider<MAPAccountManager> mAccountManagerProvider;

  private final Provider<AlarmManagerWrapper> mAlarmManagerProvider;

  private final Provider<PendingIntentFactory> mPendingIntentFactoryProvider;

  private final Provider<DCPLog> mLogProvider;

  private final Provider<TodoService> mTodoServiceProvider;

  private final Provider<MinervaMetricsReporter> mMinervaMetricsReporterProvider;

  /**
   * Stores the providers without calling them, so no dependency is resolved until injectMembers
   * runs.
   */
  public SPHServiceHelper_MembersInjector(
      Provider<Context> mContextProvider,
      Provider<MAPAccountManager> mAccountManagerProvider,
      Provider<AlarmManagerWrapper> mAlarmManagerProvider,
      Provider<PendingIntentFactory> mPendingIntentFactoryProvider,
      Provider<DCPLog> mLogProvider,
      Provider<TodoService> mTodoServiceProvider,
      Provider<MinervaMetricsReporter> mMinervaMetricsReporterProvider) {
    this.mContextProvider = mContextProvider;
    this.mAccountManagerProvider = mAccountManagerProvider;
    this.mAlarmManagerProvider = mAlarmManagerProvider;
    this.mPendingIntentFactoryProvider = mPendingIntentFactoryProvider;
    this.mLogProvider = mLogProvider;
    this.mTodoServiceProvider = mTodoServiceProvider;
    this.mMinervaMetricsReporterProvider = mMinervaMetricsReporterProvider;
  }

  /**
   * Static alternative to the constructor that takes the same seven providers in the same order.
   * Callers get the MembersInjector interface rather than this class.
   */
  public static MembersInjector<SPHServiceHelper> create(
      Provider<Context> mContextProvider,
      Provider<MAPAccountManager> mAccountManagerProvider,
      Provider<AlarmManagerWrapper> mAlarmManagerProvider,
      Provider<PendingIntentFactory> mPendingIntentFactoryProvider,
      Provider<DCPLog> mLogProvider,
      Provider<TodoService> mTodoServiceProvider,
      Provider<MinervaMetricsReporter> mMinervaMetricsReporterProvider) {
    return new SPHServiceHelper_MembersInjector(
        mContextProvider,
        mAccountManagerProvider,
        mAlarmManagerProvider,
        mPendingIntentFactoryProvider,
        mLogProvider,
        mTodoServiceProvider,
        mMinervaMetricsReporterProvider);
  }

  /**
   * Calls each provider exactly once per call, in a fixed order. Calling this twice on the same
   * helper fetches fresh values and overwrites every field. A provider that throws leaves the
   * fields after it unset.
   */
  @Override
  public void injectMembers(SPHServiceHelper instance) {
    injectMContext(instance, mContextProvider.get());
    injectMAccountManager(instance, mAccountManagerProvider.get());
    injectMAlarmManager(instance, mAlarmManagerProvider.get());
    injectMPendingIntentFactory(instance, mPendingIntentFactoryProvider.get());
    injectMLog(instance, mLogProvider.get());
    injectMTodoService(instance, mTodoServiceProvider.get());
    injectMMinervaMetricsReporter(instance, mMinervaMetricsReporterProvider.get());
  }

  /**
   * Plain assignment with no null check, so passing null clears the field. The same holds for each
   * setter below.
   */
  public static void injectMContext(SPHServiceHelper instance, Context mContext) {
    instance.mContext = mContext;
  }

  public static void injectMAccountManager(
      SPHServiceHelper instance, MAPAccountManager mAccountManager) {
    instance.mAccountManager = mAccountManager;
  }

  public static void injectMAlarmManager(
      SPHServiceHelper instance, AlarmManagerWrapper mAlarmManager) {
    instance.mAlarmManager = mAlarmManager;
  }

  public static void injectMPendingIntentFactory(
      SPHServiceHelper instance, PendingIntentFactory mPendingIntentFactory) {
    instance.mPendingIntentFactory = mPendingIntentFactory;
  }

  /**
   * Shares its name with the log setters of the other injectors, but it takes an SPHServiceHelper,
   * so overloads cannot mix up targets.
   */
  public static void injectMLog(SPHServiceHelper instance, DCPLog mLog) {
    instance.mLog = mLog;
  }

  public static void injectMTodoService(SPHServiceHelper instance, TodoService mTodoService) {
    instance.mTodoService = mTodoService;
  }

  /**
   * Last field written by both injectMembers and SPHServiceHelper_Factory.get(), so a failure in
   * any earlier provider leaves it unset.
   */
  public static void injectMMinervaMetricsReporter(
      SPHServiceHelper instance, MinervaMetricsReporter mMinervaMetricsReporter) {
    instance.mMinervaMetricsReporter = mMinervaMetricsReporter;
  }
}
