package com.amazon.device.messaging;

import com.amazon.dcp.framework.DCPLog;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TodoV1ResponseHandlerService_Factory
    implements Factory<TodoV1ResponseHandlerService> {
  private final Provider<TodoV1ItemRemoveResponseHandlerFactory>
      mTodoV1ItemRemoveResponseHandlerFactoryProvider;

  private final Provider<TodoV2ItemRemoveResponseHandlerFactory>
      mTodoV2ItemRemoveResponseHandlerFactoryProvider;

  private final Provider<DCPLog> mLogProvider;

  public TodoV1ResponseHandlerService_Factory(
      Provider<TodoV1ItemRemoveResponseHandlerFactory>
          mTodoV1ItemRemoveResponseHandlerFactoryProvider,
      Provider<TodoV2ItemRemoveResponseHandlerFactory>
          mTodoV2ItemRemoveResponseHandlerFactoryProvider,
      Provider<DCPLog> mLogProvider) {
    this.mTodoV1ItemRemoveResponseHandlerFactoryProvider =
        mTodoV1ItemRemoveResponseHandlerFactoryProvider;
    this.mTodoV2ItemRemoveResponseHandlerFactoryProvider =
        mTodoV2ItemRemoveResponseHandlerFactoryProvider;
    this.mLogProvider = mLogProvider;
  }

  @Override
  public TodoV1ResponseHandlerService get() {
    // The constructor takes nothing. All three dependencies arrive as field writes after
    // construction, so the constructor cannot use them.
    TodoV1ResponseHandlerService instance = new TodoV1ResponseHandlerService();
    TodoV1ResponseHandlerService_MembersInjector.injectMTodoV1ItemRemoveResponseHandlerFactory(
        instance, mTodoV1ItemRemoveResponseHandlerFactoryProvider.get());
    TodoV1ResponseHandlerService_MembersInjector.injectMTodoV2ItemRemoveResponseHandlerFactory(
        instance, mTodoV2ItemRemoveResponseHandlerFactoryProvider.get());
    TodoV1ResponseHandlerService_MembersInjector.injectMLog(instance, mLogProvider.get());
    // The returned instance has all three fields set from one get() on each provider made during
    // this call.
    return instance;
  }

  /**
   * Static entry point that stores the three providers without calling them. Nothing is resolved
   * until get().
   */
  public static Factory<TodoV1ResponseHandlerService> create(
      Provider<TodoV1ItemRemoveResponseHandlerFactory>
          mTodoV1ItemRemoveResponseHandlerFactoryProvider,
      Provider<TodoV2ItemRemoveResponseHandlerFactory>
          mTodoV2ItemRemoveResponseHandlerFactoryProvider,
      Provider<DCPLog> mLogProvider) {
    return new TodoV1ResponseHandlerService_Factory(
        mTodoV1ItemRemoveResponseHandlerFactoryProvider,
        mTodoV2ItemRemoveResponseHandlerFactoryProvider,
        mLogProvider);
  }

  /**
   * Proxies {@link TodoV1ResponseHandlerService#TodoV1ResponseHandlerService}.
   */
  public static TodoV1ResponseHandlerService newTodoV1ResponseHandlerService() {
    // Only the no-argument constructor runs here. None of the three fields, including mLog, is set
    // on this path.
    return new TodoV1ResponseHandlerService();
  }
}
