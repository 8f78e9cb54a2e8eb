package com.amazon.device.messaging;

import android.content.Context;

import com.amazon.dcp.framework.DCPLog;
import com.amazon.dcp.messaging.Response;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TodoV2ItemRemoveResponseHandler_Factory
    implements Factory<TodoV2ItemRemoveResponseHandler> {
  private final Provider<String> accountIdProvider;

  private final Provider<Response> responseProvider;

  private final Provider<Context> contextProvider;

  private final Provider<DCPLog> logProvider;

  public TodoV2ItemRemoveResponseHandler_Factory(
      Provider<String> accountIdProvider,
      Provider<Response> responseProvider,
      Provider<Context> contextProvider,
      Provider<DCPLog> logProvider) {
    this.accountIdProvider = accountIdProvider;
    this.responseProvider = responseProvider;
    this.contextProvider = contextProvider;
    this.logProvider = logProvider;
  }

  @Override
  public TodoV2ItemRemoveResponseHandler get() {
    // Each get() resolves all four providers in argument order and passes the values straight to
    // the constructor. No fields are set afterwards.
    return new TodoV2ItemRemoveResponseHandler(
        accountIdProvider.get(),
        responseProvider.get(),
        contextProvider.get(),
        logProvider.get());
  }

  public static Factory<TodoV2ItemRemoveResponseHandler> create(
      Provider<String> accountIdProvider,
      Provider<Response> responseProvider,
      Provider<Context> contextProvider,
      Provider<DCPLog> logProvider) {
    return new TodoV2ItemRemoveResponseHandler_Factory(
        accountIdProvider, responseProvider, contextProvider, logProvider);
  }
}
