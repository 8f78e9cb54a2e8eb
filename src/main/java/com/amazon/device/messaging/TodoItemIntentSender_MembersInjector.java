package com.amazon.device.messaging;

import android.content.Context;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TodoItemIntentSender_MembersInjector implements MembersInjector<TodoItemIntentSender> {
  private final Provider<Context> mContextProvider;

  public TodoItemIntentSender_MembersInjector(Provider<Context> mContextProvider) {
    this.mContextProvider = mContextProvider;
  }

  public static MembersInjector<TodoItemIntentSender> create(Provider<Context> mContextProvider) {
    return new TodoItemIntentSender_MembersInjector(mContextProvider);
  }

  /**
   * Resolves the Context provider once per call and writes the value through the static setter. A
   * repeat call overwrites the earlier Context.
   */
  @Override
  public void injectMembers(TodoItemIntentSender instance) {
    injectMContext(instance, mContextProvider.get());
  }

  /**
   * Direct assignment with no null check, so null clears the field.
   */
  public static void injectMContext(TodoItemIntentSender instance, Context mContext) {
    instance.mContext = mContext;
  }
}
