/*
 * Builds fully wired MessageProcessingSchedulerService objects. get constructs a bare instance
 * with the no-argument constructor, then passes each of the four provided values to the matching
 * static method of MessageProcessingSchedulerService_MembersInjector. Field assignment is
 * therefore defined in one place and shared with that injector.
 */
package com.amazon.device.messaging;

import com.amazon.dcp.framework.DCPLog;
import com.amazon.identity.auth.device.api.MAPAccountManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MessageProcessingSchedulerService_Factory
    implements Factory<MessageProcessingSchedulerService> {
  private final Provider<MessageProcessingScheduler> mSchedulerProvider;

  private final Provider<MAPAccountManager> mAccountManagerProvider;

  private final Provider<DCPLog> mLogProvider;

  private final Provider<TodoService> mTodoServiceProvider;

  public MessageProcessingSchedulerService_Factory(
      Provider<MessageProcessingScheduler> mSchedulerProvider,
      Provider<MAPAccountManager> mAccountManagerProvider,
      Provider<DCPLog> mLogProvider,
      Provider<TodoService> mTodoServiceProvider) {
    this.mSchedulerProvider = mSchedulerProvider;
    this.mAccountManagerProvider = mAccountManagerProvider;
    this.mLogProvider = mLogProvider;
    this.mTodoServiceProvider = mTodoServiceProvider;
  }

  /**
   * Each call yields a new service object and calls get on all four providers again. If a provider
   * throws, the partly built instance is dropped and nothing is returned.
   */
  @Override
  public MessageProcessingSchedulerService get() {
    MessageProcessingSchedulerService instance = new MessageProcessingSchedulerService();
    MessageProcessingSchedulerService_MembersInjector.injectMScheduler(
        instance, mSchedulerProvider.get());
    MessageProcessingSchedulerService_MembersInjector.injectMAccountManager(
        instance, mAccountManagerProvider.get());
    MessageProcessingSchedulerService_MembersInjector.injectMLog(instance, mLogProvider.get());
    MessageProcessingSchedulerService_MembersInjector.injectMTodoService(
        instance, mTodoServiceProvider.get());
    return instance;
  }

  public static Factory<MessageProcessingSchedulerService> create(
      Provider<MessageProcessingScheduler> mSchedulerProvider,
      Provider<MAPAccountManager> mAccountManagerProvider,
      Provider<DCPLog> mLogProvider,
      Provider<TodoService> mTodoServiceProvider) {
    return new MessageProcessingSchedulerService_Factory(
        mSchedulerProvider, mAccountManagerProvider, mLogProvider, mTodoServiceProvider);
  }

  /**
   * Returns an instance whose four fields stay at their defaults until something injects them.
   */
  public static MessageProcessingSchedulerService newMessageProcessingSchedulerService() {
    return new MessageProcessingSchedulerService();
  }
}
