package com.amazon.device.messaging;

import android.content.Context;

import com.amazon.dcp.framework.DCPLog;
import com.amazon.dcp.framework.iuc.InstrumentedURLConnection;
import com.amazon.dcp.framework.iuc.MetricNameGenerator;
import com.amazon.dcp.kcpsdk.common.XMLParser;
import com.amazon.device.messaging.util.RemoteConfigHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TodoV1ItemRemoveResponseHandlerFactory_Factory implements Factory<TodoV1ItemRemoveResponseHandlerFactory> {
  /**
   * All six fields are passed through unchanged, in this order, to the factory constructor.
   */
  private final Provider<Context> contextProvider;

  private final Provider<InstrumentedURLConnection.Builder.Factory> connectionBuilderFactoryProvider;

  private final Provider<MetricNameGenerator> metricsNameGeneratorProvider;

  private final Provider<XMLParser> parserProvider;

  private final Provider<DCPLog> logProvider;

  private final Provider<RemoteConfigHelper> remoteConfigHelperProvider;

  /**
   * Stores the providers only; none is invoked.
   */
  public TodoV1ItemRemoveResponseHandlerFactory_Factory(Provider<Context> contextProvider,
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
  public TodoV1ItemRemoveResponseHandlerFactory get() {
    // Each call returns a new factory object, but all of them share the same provider instances
    // held here.
    return new TodoV1ItemRemoveResponseHandlerFactory(contextProvider, connectionBuilderFactoryProvider, metricsNameGeneratorProvider, parserProvider, logProvider, remoteConfigHelperProvider);
  }

  public static Factory<TodoV1ItemRemoveResponseHandlerFactory> create(
      Provider<Context> contextProvider,
      Provider<InstrumentedURLConnection.Builder.Factory> connectionBuilderFactoryProvider,
      Provider<MetricNameGenerator> metricsNameGeneratorProvider,
      Provider<XMLParser> parserProvider, Provider<DCPLog> logProvider,
      Provider<RemoteConfigHelper> remoteConfigHelperProvider) {
    return new TodoV1ItemRemoveResponseHandlerFactory_Factory(contextProvider, connectionBuilderFactoryProvider, metricsNameGeneratorProvider, parserProvider, logProvider, remoteConfigHelperProvider);
  }
}
