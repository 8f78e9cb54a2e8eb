package com.amazon.device.messaging;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TodoItemIntentSender_Factory_Factory implements Factory<TodoItemIntentSender.Factory> {
  private final Provider<Context> contextProvider;

  public TodoItemIntentSender_Factory_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public TodoItemIntentSender.Factory get() {
    return new TodoItemIntentSender.Factory(contextProvider.get());
  }

  public static Factory<TodoItemIntentSender.Factory> create(Provider<Context> contextProvider) {
    return new TodoItemIntentSender_Factory_Factory(contextProvider);
  }
}
