package com.amazon.device.messaging;

import android.content.Context;

import com.amazon.dcp.framework.DCPLog;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TodoV2ItemsFetcherFactory_Factory
    implements Factory<TodoV2ItemsFetcherFactory> {
  private final Provider<Context> contextProvider;

  private final Provider<DCPLog> logProvider;

  private final Provider<MessageConverter> messageConverterProvider;

  private final Provider<TodoService> todoServiceProvider;

  public TodoV2ItemsFetcherFactory_Factory(
      Provider<Context> contextProvider,
      Provider<DCPLog> logProvider,
      Provider<MessageConverter> messageConverterProvider,
      Provider<TodoService> todoServiceProvider) {
    this.contextProvider = contextProvider;
    this.logProvider = logProvider;
    this.messageConverterProvider = messageConverterProvider;
    this.todoServiceProvider = todoServiceProvider;
  }

  @Override
  public TodoV2ItemsFetcherFactory get() {
    return new TodoV2ItemsFetcherFactory(
        contextProvider, logProvider, messageConverterProvider, todoServiceProvider);
  }

  /**
   * Static entry point that stores the providers for later use by get().
   */
  public static Factory<TodoV2ItemsFetcherFactory> create(
      Provider<Context> contextProvider,
      Provider<DCPLog> logProvider,
      Provider<MessageConverter> messageConverterProvider,
      Provider<TodoService> todoServiceProvider) {
    return new TodoV2ItemsFetcherFactory_Factory(
        contextProvider, logProvider, messageConverterProvider, todoServiceProvider);
  }
}
