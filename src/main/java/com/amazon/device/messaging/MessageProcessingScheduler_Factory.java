package com.amazon.device.messaging;

import com.amazon.dcp.framework.ConnectivityManagerWrapper;
import com.amazon.dcp.framework.DCPLog;
import com.amazon.device.messaging.util.RemoteConfigHelper;
import com.amazon.device.messaging.util.metrics.MinervaMetricsReporter;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MessageProcessingScheduler_Factory
    implements Factory<MessageProcessingScheduler> {
  private final Provider<ConnectivityManagerWrapper> mConnectivityManagerProvider;

  private final Provider<DCPLog> mLogProvider;

  private final Provider<TodoService> mTodoServiceProvider;

  private final Provider<RemoteConfigHelper> mRemoteConfigHelperProvider;

  private final Provider<MinervaMetricsReporter> mMinervaMetricsReporterProvider;

  public MessageProcessingScheduler_Factory(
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

  @Override
  public MessageProcessingScheduler get() {
    MessageProcessingScheduler instance = new MessageProcessingScheduler();
    MessageProcessingScheduler_MembersInjector.injectMConnectivityManager(
        instance, mConnectivityManagerProvider.get());
    MessageProcessingScheduler_MembersInjector.injectMLog(instance, mLogProvider.get());
    MessageProcessingScheduler_MembersInjector.injectMTodoService(instance, mTodoServiceProvider.get());
    MessageProcessingScheduler_MembersInjector.injectMRemoteConfigHelper(
        instance, mRemoteConfigHelperProvider.get());
    MessageProcessingScheduler_MembersInjector.injectMMinervaMetricsReporter(
        instance, mMinervaMetricsReporterProvider.get());
    return instance;
  }

  /**
   * The providers are kept as given, with no null checks, so a null provider only fails later when
   * get dereferences it.
   */
  public static Factory<MessageProcessingScheduler> create(
      Provider<ConnectivityManagerWrapper> mConnectivityManagerProvider,
      Provider<DCPLog> mLogProvider,
      Provider<TodoService> mTodoServiceProvider,
      Provider<RemoteConfigHelper> mRemoteConfigHelperProvider,
      Provider<MinervaMetricsReporter> mMinervaMetricsReporterProvider) {
    return new MessageProcessingScheduler_Factory(
        mConnectivityManagerProvider,
        mLogProvider,
        mTodoServiceProvider,
        mRemoteConfigHelperProvider,
        mMinervaMetricsReporterProvider);
  }

  /**
   * Returns a scheduler whose five injected fields are left at their default values.
   */
  public static MessageProcessingScheduler newMessageProcessingScheduler() {
    return new MessageProcessingScheduler();
  }
}
