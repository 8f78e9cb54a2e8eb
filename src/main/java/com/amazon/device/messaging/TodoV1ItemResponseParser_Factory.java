package com.amazon.device.messaging;

import android.content.Context;

import com.amazon.dcp.framework.DCPLog;
import com.amazon.dcp.kcpsdk.common.XMLParser;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TodoV1ItemResponseParser_Factory implements Factory<TodoV1ItemResponseParser> {
  private final Provider<String> accountIdProvider;

  private final Provider<Context> contextProvider;

  private final Provider<XMLParser> parserProvider;

  private final Provider<DCPLog> logProvider;

  public TodoV1ItemResponseParser_Factory(Provider<String> accountIdProvider,
      Provider<Context> contextProvider, Provider<XMLParser> parserProvider,
      Provider<DCPLog> logProvider) {
    this.accountIdProvider = accountIdProvider;
    this.contextProvider = contextProvider;
    this.parserProvider = parserProvider;
    this.logProvider = logProvider;
  }

  @Override
  public TodoV1ItemResponseParser get() {
    return new TodoV1ItemResponseParser(accountIdProvider.get(), contextProvider.get(), parserProvider.get(), logProvider.get());
  }

  /**
   * Static equivalent of the constructor with the same parameter order.
   */
  public static Factory<TodoV1ItemResponseParser> create(Provider<String> accountIdProvider,
      Provider<Context> contextProvider, Provider<XMLParser> parserProvider,
      Provider<DCPLog> logProvider) {
    return new TodoV1ItemResponseParser_Factory(accountIdProvider, contextProvider, parserProvider, logProvider);
  }
}
