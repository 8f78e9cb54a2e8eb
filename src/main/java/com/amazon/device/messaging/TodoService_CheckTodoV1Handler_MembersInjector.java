package com.amazon.device.messaging;

import com.amazon.dcp.framework.DCPLog;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TodoService_CheckTodoV1Handler_MembersInjector implements MembersInjector<TodoService.CheckTodoV1Handler> {
  private final Provider<DCPLog> mLogProvider;

  public TodoService_CheckTodoV1Handler_MembersInjector(Provider<DCPLog> mLogProvider) {
    this.mLogProvider = mLogProvider;
  }

  public static MembersInjector<TodoService.CheckTodoV1Handler> create(
      Provider<DCPLog> mLogProvider) {
    return new TodoService_CheckTodoV1Handler_MembersInjector(mLogProvider);
  }

  /**
   * One provider lookup per call; a repeat call replaces the log.
   */
  @Override
  public void injectMembers(TodoService.CheckTodoV1Handler instance) {
    injectMLog(instance, mLogProvider.get());
  }

  public static void injectMLog(TodoService.CheckTodoV1Handler instance, DCPLog mLog) {
    instance.mLog = mLog;
  }
}
