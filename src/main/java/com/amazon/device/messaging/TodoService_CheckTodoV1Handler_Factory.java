package com.amazon.device.messaging;

import com.amazon.dcp.framework.DCPLog;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TodoService_CheckTodoV1Handler_Factory implements Factory<TodoService.CheckTodoV1Handler> {
  private final Provider<DCPLog> mLogProvider;

  public TodoService_CheckTodoV1Handler_Factory(Provider<DCPLog> mLogProvider) {
    this.mLogProvider = mLogProvider;
  }

  @Override
  public TodoService.CheckTodoV1Handler get() {
    // Each get() makes a new handler and resolves the log from the provider afresh.
    TodoService.CheckTodoV1Handler instance = new TodoService.CheckTodoV1Handler();
    TodoService_CheckTodoV1Handler_MembersInjector.injectMLog(instance, mLogProvider.get());
    return instance;
  }

  public static Factory<TodoService.CheckTodoV1Handler> create(Provider<DCPLog> mLogProvider) {
    return new TodoService_CheckTodoV1Handler_Factory(mLogProvider);
  }

  /**
   * Returns a handler whose mLog stays unset.
   */
  public static TodoService.CheckTodoV1Handler newCheckTodoV1Handler() {
    return new TodoService.CheckTodoV1Handler();
  }
}
