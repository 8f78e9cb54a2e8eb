package com.amazon.device.messaging;

import com.amazon.dcp.framework.DCPLog;
import com.amazon.identity.auth.device.api.MAPAccountManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MessageProcessingSchedulerService_MembersInjector
    implements MembersInjector<MessageProcessingSchedulerService> {
  private final Provider<MessageProcessingScheduler> mSchedulerProvider;

  private final Provider<MAPAccountManager> mAccountManagerProvider;

  private final Provider<DCPLog> mLogProvider;

  private final Provider<TodoService> mTodoServiceProvider;

  public MessageProcessingSchedulerService_MembersInjector(
      Provider<MessageProcessingScheduler> mSchedulerProvider,
      Provider<MAPAccountManager> mAccountManagerProvider,
      Provider<DCPLog> mLogProvider,
      Provider<TodoService> mTodoServiceProvider) {
    this.mSchedulerProvider = mSchedulerProvider;
    this.mAccountManagerProvider = mAccountManagerProvider;
    this.mLogProvider = mLogProvider;
    this.mTodoServiceProvider = mTodoServiceProvider;
  }

  public static MembersInjector<MessageProcessingSchedulerService> create(
      Provider<MessageProcessingScheduler> mSchedulerProvider,
      Provider<MAPAccountManager> mAccountManagerProvider,
      Provider<DCPLog> mLogProvider,
      Provider<TodoService> mTodoServiceProvider) {
    return new MessageProcessingSchedulerService_MembersInjector(
        mSchedulerProvider, mAccountManagerProvider, mLogProvider, mTodoServiceProvider);
  }

  @Override
  public void injectMembers(MessageProcessingSchedulerService instance) {
    injectMScheduler(instance, mSchedulerProvider.get());
    injectMAccountManager(instance, mAccountManagerProvider.get());
    injectMLog(instance, mLogProvider.get());
    injectMTodoService(instance, mTodoServiceProvider.get());
  }

  /**
   * Writes the value directly into the field with no null check, so the field must be reachable
   * from this package.
   */
  public static void injectMScheduler(
      MessageProcessingSchedulerService instance,
      MessageProcessingScheduler mScheduler) {
    instance.mScheduler = mScheduler;
  }

  public static void injectMAccountManager(
      MessageProcessingSchedulerService instance,
      MAPAccountManager mAccountManager) {
    instance.mAccountManager = mAccountManager;
  }

  public static void injectMLog(
      MessageProcessingSchedulerService instance, DCPLog mLog) {
    instance.mLog = mLog;
  }

  public static void injectMTodoService(
      MessageProcessingSchedulerService instance, TodoService mTodoService) {
    instance.mTodoService = mTodoService;
  }
}
