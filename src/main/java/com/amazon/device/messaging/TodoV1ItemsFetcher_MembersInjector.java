package com.amazon.device.messaging;

import com.amazon.dcp.framework.DCPLog;
import com.amazon.dcp.framework.iuc.InstrumentedURLConnection;
import com.amazon.dcp.framework.iuc.MetricNameGenerator;
import com.amazon.device.messaging.util.RemoteConfigHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TodoV1ItemsFetcher_MembersInjector implements MembersInjector<TodoV1ItemsFetcher> {
  private final Provider<InstrumentedURLConnection.Builder.Factory> mConnectionBuilderFactoryProvider;

  private final Provider<MetricNameGenerator> mMetricNameGeneratorProvider;

  private final Provider<DCPLog> mLogProvider;

  private final Provider<RemoteConfigHelper> mRemoteConfigHelperProvider;

  public TodoV1ItemsFetcher_MembersInjector(
      Provider<InstrumentedURLConnection.Builder.Factory> mConnectionBuilderFactoryProvider,
      Provider<MetricNameGenerator> mMetricNameGeneratorProvider,
      Provider<DCPLog> mLogProvider,
      Provider<RemoteConfigHelper> mRemoteConfigHelperProvider) {
    this.mConnectionBuilderFactoryProvider = mConnectionBuilderFactoryProvider;
    this.mMetricNameGeneratorProvider = mMetricNameGeneratorProvider;
    this.mLogProvider = mLogProvider;
    this.mRemoteConfigHelperProvider = mRemoteConfigHelperProvider;
  }

  /**
   * Static entry point that stores the four providers without calling them. They are resolved only
   * in injectMembers.
   */
  public static MembersInjector<TodoV1ItemsFetcher> create(
      Provider<InstrumentedURLConnection.Builder.Factory> mConnectionBuilderFactoryProvider,
      Provider<MetricNameGenerator> mMetricNameGeneratorProvider,
      Provider<DCPLog> mLogProvider,
      Provider<RemoteConfigHelper> mRemoteConfigHelperProvider) {
    return new TodoV1ItemsFetcher_MembersInjector(
        mConnectionBuilderFactoryProvider,
        mMetricNameGeneratorProvider,
        mLogProvider,
        mRemoteConfigHelperProvider);
  }

  @Override
  public void injectMembers(TodoV1ItemsFetcher instance) {
    BaseTodoItemsFetcher_MembersInjector.injectMConnectionBuilderFactory(
        instance, mConnectionBuilderFactoryProvider.get());
    BaseTodoItemsFetcher_MembersInjector.injectMMetricNameGenerator(
        instance, mMetricNameGeneratorProvider.get());
    BaseTodoItemsFetcher_MembersInjector.injectMLog(instance, mLogProvider.get());
    BaseTodoItemsFetcher_MembersInjector.injectMRemoteConfigHelper(
        instance, mRemoteConfigHelperProvider.get());
  }
}
