package com.amazon.device.messaging;

import android.content.Context;

import com.amazon.dcp.framework.DCPLog;
import com.amazon.dcp.messaging.Response;

import javax.inject.Provider;

public final class TodoV2ItemRemoveResponseHandlerFactory extends TodoV2ItemRemoveResponseHandler.Factory {
  private final Provider<Context> contextProvider;
  private final Provider<DCPLog> logProvider;

  public TodoV2ItemRemoveResponseHandlerFactory(
      Provider<Context> contextProvider, Provider<DCPLog> logProvider
  ) {
    this.contextProvider = contextProvider;
    this.logProvider = logProvider;
  }

  @Override
  public TodoV2ItemRemoveResponseHandler create(String accountId, Response response) {
    // Both providers are asked for a value on every create call, so two handlers may or may not
    // share a Context or log, depending on how those bindings are scoped.
    return new TodoV2ItemRemoveResponseHandler(
        accountId, response, contextProvider.get(), logProvider.get()
    );
  }
}
