package com.amazon.device.messaging;

import android.content.Context;

import com.amazon.dcp.framework.DCPLog;
import com.amazon.dcp.kcpsdk.common.XMLParser;

import javax.inject.Provider;

public final class TodoV1ItemResponseParserFactory {
  private final Provider<Context> contextProvider;

  private final Provider<XMLParser> parserProvider;

  private final Provider<DCPLog> logProvider;

  public TodoV1ItemResponseParserFactory(Provider<Context> contextProvider,
      Provider<XMLParser> parserProvider, Provider<DCPLog> logProvider) {
    this.contextProvider = contextProvider;
    this.parserProvider = parserProvider;
    this.logProvider = logProvider;
  }

  /**
   * The account id is passed through as given, null included; the three providers are asked once
   * per parser created.
   */
  public TodoV1ItemResponseParser create(String accountId) {
    return new TodoV1ItemResponseParser(accountId,
    contextProvider.get(),
    parserProvider.get(),
    logProvider.get());
  }
}
