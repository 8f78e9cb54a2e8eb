package com.amazon.device.messaging;

import android.content.Context;
import android.content.Intent;

import com.amazon.dcp.framework.DCPLog;
import com.amazon.dcp.framework.iuc.InstrumentedURLConnection;
import com.amazon.dcp.framework.iuc.MetricNameGenerator;
import com.amazon.device.messaging.util.RemoteConfigHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TodoV1ItemsFetcher_Factory implements Factory<TodoV1ItemsFetcher> {
  private final Provider<Intent> intentProvider;

  private final Provider<Context> contextProvider;

  private final Provider<TodoV1ItemResponseParserFactory> responseParserFactoryProvider;

  private final Provider<InstrumentedURLConnection.Builder.Factory> mConnectionBuilderFactoryProvider;

  private final Provider<MetricNameGenerator> mMetricNameGeneratorProvider;

  private final Provider<DCPLog> mLogProvider;

  private final Provider<RemoteConfigHelper> mRemoteConfigHelperProvider;

  public TodoV1ItemsFetcher_Factory(
      Provider<Intent> intentProvider,
      Provider<Context> contextProvider,
      Provider<TodoV1ItemResponseParserFactory> responseParserFactoryProvider,
      Provider<InstrumentedURLConnection.Builder.Factory> mConnectionBuilderFactoryProvider,
      Provider<MetricNameGenerator> mMetricNameGeneratorProvider,
      Provider<DCPLog> mLogProvider,
      Provider<RemoteConfigHelper> mRemoteConfigHelperProvider) {
    this.intentProvider = intentProvider;
    this.contextProvider = contextProvider;
    this.responseParserFactoryProvider = responseParserFactoryProvider;
    this.mConnectionBuilderFactoryProvider = mConnectionBuilderFactoryProvider;
    this.mMetricNameGeneratorProvider = mMetricNameGeneratorProvider;
    this.mLogProvider = mLogProvider;
    this.mRemoteConfigHelperProvider = mRemoteConfigHelperProvider;
  }

  @Override
  public TodoV1ItemsFetcher get() {
    // Each get() asks all seven providers for a value. Whether that value is new or shared depends
    // on how each binding is scoped, not on this class.
    TodoV1ItemsFetcher instance =
        new TodoV1ItemsFetcher(
            intentProvider.get(), contextProvider.get(), responseParserFactoryProvider.get());
    BaseTodoItemsFetcher_MembersInjector.injectMConnectionBuilderFactory(
        instance, mConnectionBuilderFactoryProvider.get());
    BaseTodoItemsFetcher_MembersInjector.injectMMetricNameGenerator(
        instance, mMetricNameGeneratorProvider.get());
    BaseTodoItemsFetcher_MembersInjector.injectMLog(instance, mLogProvider.get());
    BaseTodoItemsFetcher_MembersInjector.injectMRemoteConfigHelper(
        instance, mRemoteConfigHelperProvider.get());
    return instance;
  }

  /**
   * Static entry point that stores the seven providers and calls none of them. No dependency is
   * resolved until get() runs.
   */
  public static Factory<TodoV1ItemsFetcher> create(
      Provider<Intent> intentProvider,
      Provider<Context> contextProvider,
      Provider<TodoV1ItemResponseParserFactory> responseParserFactoryProvider,
      Provider<InstrumentedURLConnection.Builder.Factory> mConnectionBuilderFactoryProvider,
      Provider<MetricNameGenerator> mMetricNameGeneratorProvider,
      Provider<DCPLog> mLogProvider,
      Provider<RemoteConfigHelper> mRemoteConfigHelperProvider) {
    return new TodoV1ItemsFetcher_Factory(
        intentProvider,
        contextProvider,
        responseParserFactoryProvider,
        mConnectionBuilderFactoryProvider,
        mMetricNameGeneratorProvider,
        mLogProvider,
        mRemoteConfigHelperProvider);
  }

  /** Proxies {@link TodoV1ItemsFetcher#TodoV1ItemsFetcher}. */
  public static TodoV1ItemsFetcher newTodoV1ItemsFetcher(
      Intent intent,
      Context context,
      TodoV1ItemResponseParserFactory todoV1ItemResponseParserFactory) {
    return new TodoV1ItemsFetcher(intent, context, todoV1ItemResponseParserFactory);
  }
}
