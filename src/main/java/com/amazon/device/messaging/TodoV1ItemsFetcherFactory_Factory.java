package com.amazon.device.messaging;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TodoV1ItemsFetcherFactory_Factory implements Factory<TodoV1ItemsFetcherFactory> {
  private final Provider<Context> contextProvider;

  private final Provider<TodoV1ItemResponseParserFactory> responseParserFactoryProvider;

  public TodoV1ItemsFetcherFactory_Factory(
      Provider<Context> contextProvider,
      Provider<TodoV1ItemResponseParserFactory> responseParserFactoryProvider) {
    this.contextProvider = contextProvider;
    this.responseParserFactoryProvider = responseParserFactoryProvider;
  }

  @Override
  public TodoV1ItemsFetcherFactory get() {
    // The providers themselves are passed, not values obtained from them, so the created factory
    // decides when, and how often, get() is called on each one.
    return new TodoV1ItemsFetcherFactory(contextProvider, responseParserFactoryProvider);
  }

  public static Factory<TodoV1ItemsFetcherFactory> create(
      Provider<Context> contextProvider,
      Provider<TodoV1ItemResponseParserFactory> responseParserFactoryProvider) {
    return new TodoV1ItemsFetcherFactory_Factory(contextProvider, responseParserFactoryProvider);
  }
}
