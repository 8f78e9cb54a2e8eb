package com.amazon.device.messaging;

import android.content.Context;

import com.amazon.dcp.framework.DCPLog;
import com.amazon.dcp.framework.iuc.InstrumentedURLConnection;
import com.amazon.dcp.framework.iuc.MetricNameGenerator;
import com.amazon.dcp.kcpsdk.common.XMLParser;
import com.amazon.dcp.kcpsdk.todo.TodoItem;
import com.amazon.dcp.messaging.Response;
import com.amazon.device.messaging.util.RemoteConfigHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TodoV1ItemRemoveResponseHandler_Factory implements Factory<TodoV1ItemRemoveResponseHandler> {
  /**
   * Providers for the two per-request values; whatever backs them must be able to yield the
   * response and its parameters at the moment get() runs.
   */
  private final Provider<Response> responseProvider;

  private final Provider<TodoItem.ResponseParams> paramsProvider;

  private final Provider<Context> contextProvider;

  private final Provider<InstrumentedURLConnection.Builder.Factory> connectionBuilderFactoryProvider;

  private final Provider<MetricNameGenerator> metricsNameGeneratorProvider;

  private final Provider<XMLParser> parserProvider;

  private final Provider<DCPLog> logProvider;

  private final Provider<RemoteConfigHelper> remoteConfigHelperProvider;

  /**
   * Keeps the eight providers without resolving them; no value is requested until get() is called.
   */
  public TodoV1ItemRemoveResponseHandler_Factory(Provider<Response> responseProvider,
      Provider<TodoItem.ResponseParams> paramsProvider, Provider<Context> contextProvider,
      Provider<InstrumentedURLConnection.Builder.Factory> connectionBuilderFactoryProvider,
      Provider<MetricNameGenerator> metricsNameGeneratorProvider,
      Provider<XMLParser> parserProvider, Provider<DCPLog> logProvider,
      Provider<RemoteConfigHelper> remoteConfigHelperProvider) {
    this.responseProvider = responseProvider;
    this.paramsProvider = paramsProvider;
    this.contextProvider = contextProvider;
    this.connectionBuilderFactoryProvider = connectionBuilderFactoryProvider;
    this.metricsNameGeneratorProvider = metricsNameGeneratorProvider;
    this.parserProvider = parserProvider;
    this.logProvider = logProvider;
    this.remoteConfigHelperProvider = remoteConfigHelperProvider;
  }

  @Override
  public TodoV1ItemRemoveResponseHandler get() {
    // Providers are called left to right in constructor order; if one throws, the ones after it
    // are not called and no handler is built.
    return new TodoV1ItemRemoveResponseHandler(responseProvider.get(), paramsProvider.get(), contextProvider.get(), connectionBuilderFactoryProvider.get(), metricsNameGeneratorProvider.get(), parserProvider.get(), logProvider.get(), remoteConfigHelperProvider.get());
  }

  /**
   * Static equivalent of the constructor with the same eight parameters in the same order.
   */
  public static Factory<TodoV1ItemRemoveResponseHandler> create(
      Provider<Response> responseProvider, Provider<TodoItem.ResponseParams> paramsProvider,
      Provider<Context> contextProvider,
      Provider<InstrumentedURLConnection.Builder.Factory> connectionBuilderFactoryProvider,
      Provider<MetricNameGenerator> metricsNameGeneratorProvider,
      Provider<XMLParser> parserProvider, Provider<DCPLog> logProvider,
      Provider<RemoteConfigHelper> remoteConfigHelperProvider) {
    return new TodoV1ItemRemoveResponseHandler_Factory(responseProvider, paramsProvider, contextProvider, connectionBuilderFactoryProvider, metricsNameGeneratorProvider, parserProvider, logProvider, remoteConfigHelperProvider);
  }
}
