package com.amazon.device.messaging;

import android.content.Context;

import com.amazon.dcp.framework.DCPLog;
import com.amazon.dcp.framework.iuc.InstrumentedURLConnection;
import com.amazon.dcp.framework.iuc.MetricNameGenerator;
import com.amazon.dcp.kcpsdk.common.XMLParser;
import com.amazon.dcp.kcpsdk.todo.TodoItem;
import com.amazon.dcp.messaging.Response;
import com.amazon.device.messaging.util.RemoteConfigHelper;

import javax.inject.Provider;

public final class TodoV1ItemRemoveResponseHandlerFactory extends TodoV1ItemRemoveResponseHandler.Factory {
  private final Provider<Context> contextProvider;

  private final Provider<InstrumentedURLConnection.Builder.Factory> connectionBuilderFactoryProvider;

  private final Provider<MetricNameGenerator> metricsNameGeneratorProvider;

  private final Provider<XMLParser> parserProvider;

  private final Provider<DCPLog> logProvider;

  private final Provider<RemoteConfigHelper> remoteConfigHelperProvider;

  /**
   * Providers are kept rather than values, so each create call resolves them anew instead of
   * reusing objects captured when this factory was built.
   */
  public TodoV1ItemRemoveResponseHandlerFactory(Provider<Context> contextProvider,
      Provider<InstrumentedURLConnection.Builder.Factory> connectionBuilderFactoryProvider,
      Provider<MetricNameGenerator> metricsNameGeneratorProvider,
      Provider<XMLParser> parserProvider, Provider<DCPLog> logProvider,
      Provider<RemoteConfigHelper> remoteConfigHelperProvider) {
    this.contextProvider = contextProvider;
    this.connectionBuilderFactoryProvider = connectionBuilderFactoryProvider;
    this.metricsNameGeneratorProvider = metricsNameGeneratorProvider;
    this.parserProvider = parserProvider;
    this.logProvider = logProvider;
    this.remoteConfigHelperProvider = remoteConfigHelperProvider;
  }

  @Override
  public TodoV1ItemRemoveResponseHandler create(Response response,
      TodoItem.ResponseParams responseParams) {
    // Argument order must match the handler constructor: the two caller values come first, then
    // the provider results. Each provider is asked once per handler created.
    return new TodoV1ItemRemoveResponseHandler(response,
    responseParams,
    contextProvider.get(),
    connectionBuilderFactoryProvider.get(),
    metricsNameGeneratorProvider.get(),
    parserProvider.get(),
    logProvider.get(),
    remoteConfigHelperProvider.get());
  }
}
