/*
 * Sets the five dependency fields of an existing MessageProcessingScheduler from providers
 * supplied through create or the constructor. injectMembers runs the five static setters in a
 * fixed order. MessageProcessingScheduler_Factory calls the same setters right after constructing
 * a scheduler, so the two paths stay in step. Values are requested from the providers on each
 * injection rather than stored here.
 */
package com.amazon.device.messaging;

import com.amazon.dcp.framework.ConnectivityManagerWrapper;
import com.amazon.dcp.framework.DCPLog;
import com.amazon.device.messaging.util.RemoteConfigHelper;
import com.amazon.device.messaging.util.metrics.MinervaMetricsReporter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MessageProcessingScheduler_MembersInjector
    implements MembersInjector<MessageProcessingScheduler> {
  /**
   * None of the provider fields change after construction, so one injector can be reused for many
   * schedulers.
   */
  private final Provider<ConnectivityManagerWrapper> mConnectivityManagerProvider;

  private final Provider<DCPLog> mLogProvider;

  private final Provider<TodoService> mTodoServiceProvider;

  private final Provider<RemoteConfigHelper> mRemoteConfigHelperProvider;

  private final Provider<MinervaMetricsReporter> mMinervaMetricsReporterProvider;

  public MessageProcessingScheduler_MembersInjector(
      Provider<ConnectivityManagerWrapper> mConnectivityManagerProvider,
      Provider<DCPLog> mLogProvider,
      Provider<TodoService> mTodoServiceProvider,
      Provider<RemoteConfigHelper> mRemoteConfigHelperProvider,
      Provider<MinervaMetricsReporter> mMinervaMetricsReporterProvider) {
    this.mConnectivityManagerProvider = mConnectivityManagerProvider;
    this.mLogProvider = mLogProvider;
    this.mTodoServiceProvider = mTodoServiceProvider;
    this.mRemoteConfigHelperProvider = mRemoteConfigHelperProvider;
    this.mMinervaMetricsReporterProvider = mMinervaMetricsReporterProvider;
  }

  public static MembersInjector<MessageProcessingScheduler> create(
      Provider<ConnectivityManagerWrapper> mConnectivityManagerProvider,
      Provider<DCPLog> mLogProvider,
      Provider<TodoService> mTodoServiceProvider,
      Provider<RemoteConfigHelper> mRemoteConfigHelperProvider,
      Provider<MinervaMetricsReporter> mMinervaMetricsReporterProvider) {
    return new MessageProcessingScheduler_MembersInjector(
        mConnectivityManagerProvider,
        mLogProvider,
        mTodoServiceProvider,
        mRemoteConfigHelperProvider,
        mMinervaMetricsReporterProvider);
  }

  @Override
  public void injectMembers(MessageProcessingScheduler instance) {
    injectMConnectivityManager(instance, mConnectivityManagerProvider.get());
    injectMLog(instance, mLogProvider.get());
    injectMTodoService(instance, mTodoServiceProvider.get());
    injectMRemoteConfigHelper(instance, mRemoteConfigHelperProvider.get());
    injectMMinervaMetricsReporter(instance, mMinervaMetricsReporterProvider.get());
  }

  /**
   * The static setters let single fields be replaced without building an injector. Each assigns
   * directly, keeps no copy, and overwrites whatever the field held before.
   */
  public static void injectMConnectivityManager(
      MessageProcessingScheduler instance,
      ConnectivityManagerWrapper mConnectivityManager) {
    instance.mConnectivityManager = mConnectivityManager;
  }

  public static void injectMLog(
      MessageProcessingScheduler instance, DCPLog mLog) {
    instance.mLog = mLog;
  }

  public static void injectMTodoService(
      MessageProcessingScheduler instance, TodoService mTodoService) {
    instance.mTodoService = mTodoService;
  }

  public static void injectMRemoteConfigHelper(
      MessageProcessingScheduler instance,
      RemoteConfigHelper mRemoteConfigHelper) {
    instance.mRemoteConfigHelper = mRemoteConfigHelper;
  }

  /**
   * A null reporter is written unchanged, so the scheduler ends up with a null field rather than
   * an error at injection time.
   */
  public static void injectMMinervaMetricsReporter(
      MessageProcessingScheduler instance,
      MinervaMetricsReporter mMinervaMetricsReporter) {
    instance.mMinervaMetricsReporter = mMinervaMetricsReporter;
  }
}
