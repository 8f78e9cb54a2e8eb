package com.amazon.device.messaging;

import android.content.Context;
import android.content.Intent;

import javax.inject.Provider;

public final class TodoV1ItemsFetcherFactory extends TodoV1ItemsFetcher.Factory {
  private final Provider<Context> contextProvider;

  private final Provider<TodoV1ItemResponseParserFactory> responseParserFactoryProvider;

  public TodoV1ItemsFetcherFactory(Provider<Context> contextProvider,
      Provider<TodoV1ItemResponseParserFactory> responseParserFactoryProvider) {
    this.contextProvider = contextProvider;
    this.responseParserFactoryProvider = responseParserFactoryProvider;
  }

  @Override
  public TodoV1ItemsFetcher create(Intent serviceIntent) {
    // The fetcher receives the parser factory rather than a parser, so no account id is bound
    // here.
    return new TodoV1ItemsFetcher(serviceIntent,
    contextProvider.get(),
    responseParserFactoryProvider.get());
  }
}
