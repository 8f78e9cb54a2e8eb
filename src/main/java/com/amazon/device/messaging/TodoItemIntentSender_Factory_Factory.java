package com.amazon.device.messaging;

import dagger.internal.Factory;

public final class TodoItemIntentSender_Factory_Factory implements Factory<TodoItemIntentSender.Factory> {
  /**
   * Holds no state, so one shared instance serves every create(). get() still returns a new
   * Factory each time.
   */
  private static final TodoItemIntentSender_Factory_Factory INSTANCE = new TodoItemIntentSender_Factory_Factory();

  @Override
  public TodoItemIntentSender.Factory get() {
    return new TodoItemIntentSender.Factory();
  }

  public static Factory<TodoItemIntentSender.Factory> create() {
    return INSTANCE;
  }
}
