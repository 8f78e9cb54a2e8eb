package com.amazon.device.messaging;

import android.content.Context;

import com.amazon.dcp.framework.DCPLog;
import com.amazon.dcp.kcpsdk.common.XMLParser;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TodoV1ItemResponseParserFactory_Factory implements Factory<TodoV1ItemResponseParserFactory> {
  private final Provider<Context> contextProvider;

  private final Provider<XMLParser> parserProvider;

  private final Provider<DCPLog> logProvider;

  /**
   * Stores the providers; none is called here.
   */
  public TodoV1ItemResponseParserFactory_Factory(Provider<Context> contextProvider,
      Provider<XMLParser> parserProvider, Provider<DCPLog> logProvider) {
    this.contextProvider = contextProvider;
    this.parserProvider = parserProvider;
    this.logProvider = logProvider;
  }

  @Override
  public TodoV1ItemResponseParserFactory get() {
    // Returns a new parser factory per call, all sharing the providers held here.
    return new TodoV1ItemResponseParserFactory(contextProvider, parserProvider, logProvider);
  }

  public static Factory<TodoV1ItemResponseParserFactory> create(Provider<Context> contextProvider,
      Provider<XMLParser> parserProvider, Provider<DCPLog> logProvider) {
    return new TodoV1ItemResponseParserFactory_Factory(contextProvider, parserProvider, logProvider);
  }
}
