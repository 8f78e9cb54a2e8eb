package com.amazon.device.messaging;

import android.content.Context;

import com.amazon.dcp.framework.DCPLog;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TodoV2ItemRemoveResponseHandlerFactory_Factory implements Factory<TodoV2ItemRemoveResponseHandlerFactory> {
  private final Provider<Context> contextProvider;

  private final Provider<DCPLog> logProvider;

  public TodoV2ItemRemoveResponseHandlerFactory_Factory(
      Provider<Context> contextProvider,
      Provider<DCPLog> logProvider) {
    this.contextProvider = contextProvider;
    this.logProvider = logProvider;
  }

  @Override
  public TodoV2ItemRemoveResponseHandlerFactory get() {
    // Forwards the providers, not their values. get() itself calls neither of them.
    return new TodoV2ItemRemoveResponseHandlerFactory(contextProvider, logProvider);
  }

  public static Factory<TodoV2ItemRemoveResponseHandlerFactory> create(
      Provider<Context> contextProvider,
      Provider<DCPLog> logProvider) {
    return new TodoV2ItemRemoveResponseHandlerFactory_Factory(contextProvider, logProvider);
  }
}
