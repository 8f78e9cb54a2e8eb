/*
 * Creates SPHServiceHelper instances for Dagger. It calls the no-argument constructor and then
 * sets seven fields through SPHServiceHelper_MembersInjector's static setters. The seven Providers
 * are captured at construction, and get() asks each of them once. So each call yields a new helper
 * holding whatever the providers return at that moment. create() is the static way to build this
 * factory, and newSPHServiceHelper() gives a bare instance with none of the seven fields set.
 */
package com.amazon.device.messaging;

import android.content.Context;

import com.amazon.dcp.framework.AlarmManagerWrapper;
import com.amazon.dcp.framework.DCPLog;
import com.amazon.dcp.framework.PendingIntentFactory;
import com.amazon.device.messaging.util.metrics.MinervaMetricsReporter;
import com.amazon.identity.auth.device.api.MAPAccountManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SPHServiceHelper_Factory implements Factory<SPHServiceHelper> {
  private final Provider<Context> mContextProvider;

  private final Provider<MAPAccountManager> mAccountManagerProvider;

  private final Provider<AlarmManagerWrapper> mAlarmManagerProvider;

  private final Provider<PendingIntentFactory> mPendingIntentFactoryProvider;

  private final Provider<DCPLog> mLogProvider;

  private final Provider<TodoService> mTodoServiceProvider;

  private final Provider<MinervaMetricsReporter> mMinervaMetricsReporterProvider;

  /**
   * Providers are stored as given and none is called here. Construction does no lookup, so a null
   * provider only fails later, inside get().
   */
  public SPHServiceHelper_Factory(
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
   * Fields are set in the same order injectMembers uses, and the helper is returned only after all
   * seven are assigned. If a provider throws, the exception propagates and the partly wired helper
   * is dropped.
   */
  @Override
  public SPHServiceHelper get() {
    SPHServiceHelper instance = new SPHServiceHelper();
    SPHServiceHelper_MembersInjector.injectMContext(instance, mContextProvider.get());
    SPHServiceHelper_MembersInjector.injectMAccountManager(instance, mAccountManagerProvider.get());
    SPHServiceHelper_MembersInjector.injectMAlarmManager(instance, mAlarmManagerProvider.get());
    SPHServiceHelper_MembersInjector.injectMPendingIntentFactory(
        instance, mPendingIntentFactoryProvider.get());
    SPHServiceHelper_MembersInjector.injectMLog(instance, mLogProvider.get());
    SPHServiceHelper_MembersInjector.injectMTodoService(instance, mTodoServiceProvider.get());
    SPHServiceHelper_MembersInjector.injectMMinervaMetricsReporter(
        instance, mMinervaMetricsReporterProvider.get());
    return instance;
  }

  /**
   * Static route to the constructor with the same argument order, so callers can depend on the
   * Factory interface rather than this class.
   */
  public static Factory<SPHServiceHelper> create(
      Provider<Context> mContextProvider,
      Provider<MAPAccountManager> mAccountManagerProvider,
      Provider<AlarmManagerWrapper> mAlarmManagerProvider,
      Provider<PendingIntentFactory> mPendingIntentFactoryProvider,
      Provider<DCPLog> mLogProvider,
      Provider<TodoService> mTodoServiceProvider,
      Provider<MinervaMetricsReporter> mMinervaMetricsReporterProvider) {
    return new SPHServiceHelper_Factory(
        mContextProvider,
        mAccountManagerProvider,
        mAlarmManagerProvider,
        mPendingIntentFactoryProvider,
        mLogProvider,
        mTodoServiceProvider,
        mMinervaMetricsReporterProvider);
  }

  /**
   * Returns a helper whose seven injected fields stay unset until they are assigned through
   * SPHServiceHelper_MembersInjector.
   */
  public static SPHServiceHelper newSPHServiceHelper() {
    return new SPHServiceHelper();
  }
}
