package com.amazon.device.messaging;

import com.amazon.dcp.framework.ComponentDebugState;
import com.amazon.dcp.framework.DCPLog;
import com.amazon.identity.auth.device.api.MAPAccountManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TodoQueueActivity_MembersInjector implements MembersInjector<TodoQueueActivity> {
  private final Provider<MAPAccountManager> mAccountManagerProvider;

  private final Provider<DCPLog> mLogProvider;

  private final Provider<TodoService> mTodoServiceProvider;

  /**
   * Two providers share the ComponentDebugState type, so they are told apart only by position.
   * Swapping the V1 and V2 arguments in the constructor or in create() would still compile but
   * would mix up the two fields.
   */
  private final Provider<ComponentDebugState> mTodoV1ServiceStateProvider;

  private final Provider<ComponentDebugState> mTodoV2ServiceStateProvider;

  /**
   * Providers are only stored here, so a wrong or null one surfaces later, in injectMembers.
   */
  public TodoQueueActivity_MembersInjector(
      Provider<MAPAccountManager> mAccountManagerProvider,
      Provider<DCPLog> mLogProvider,
      Provider<TodoService> mTodoServiceProvider,
      Provider<ComponentDebugState> mTodoV1ServiceStateProvider,
      Provider<ComponentDebugState> mTodoV2ServiceStateProvider) {
    this.mAccountManagerProvider = mAccountManagerProvider;
    this.mLogProvider = mLogProvider;
    this.mTodoServiceProvider = mTodoServiceProvider;
    this.mTodoV1ServiceStateProvider = mTodoV1ServiceStateProvider;
    this.mTodoV2ServiceStateProvider = mTodoV2ServiceStateProvider;
  }

  public static MembersInjector<TodoQueueActivity> create(
      Provider<MAPAccountManager> mAccountManagerProvider,
      Provider<DCPLog> mLogProvider,
      Provider<TodoService> mTodoServiceProvider,
      Provider<ComponentDebugState> mTodoV1ServiceStateProvider,
      Provider<ComponentDebugState> mTodoV2ServiceStateProvider) {
    return new TodoQueueActivity_MembersInjector(
        mAccountManagerProvider,
        mLogProvider,
        mTodoServiceProvider,
        mTodoV1ServiceStateProvider,
        mTodoV2ServiceStateProvider);
  }

  /**
   * If a provider throws, fields set before it stay set and later ones stay unset. The two
   * debug-state fields are filled last.
   */
  @Override
  public void injectMembers(TodoQueueActivity instance) {
    injectMAccountManager(instance, mAccountManagerProvider.get());
    injectMLog(instance, mLogProvider.get());
    injectMTodoService(instance, mTodoServiceProvider.get());
    injectMTodoV1ServiceState(instance, mTodoV1ServiceStateProvider.get());
    injectMTodoV2ServiceState(instance, mTodoV2ServiceStateProvider.get());
  }

  public static void injectMAccountManager(
      TodoQueueActivity instance, MAPAccountManager mAccountManager) {
    instance.mAccountManager = mAccountManager;
  }

  public static void injectMLog(TodoQueueActivity instance, DCPLog mLog) {
    instance.mLog = mLog;
  }

  public static void injectMTodoService(TodoQueueActivity instance, TodoService mTodoService) {
    instance.mTodoService = mTodoService;
  }

  /**
   * Plain assignment; null is accepted and clears the field. The V2 setter below behaves the same
   * way.
   */
  public static void injectMTodoV1ServiceState(
      TodoQueueActivity instance, ComponentDebugState mTodoV1ServiceState) {
    instance.mTodoV1ServiceState = mTodoV1ServiceState;
  }

  public static void injectMTodoV2ServiceState(
      TodoQueueActivity instance, ComponentDebugState mTodoV2ServiceState) {
    instance.mTodoV2ServiceState = mTodoV2ServiceState;
  }
}
