package com.amazon.device.messaging;

import com.amazon.dcp.framework.DCPLog;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TodoV1ResponseHandlerService_MembersInjector
    implements MembersInjector<TodoV1ResponseHandlerService> {
  private final Provider<TodoV1ItemRemoveResponseHandlerFactory>
      mTodoV1ItemRemoveResponseHandlerFactoryProvider;

  private final Provider<TodoV2ItemRemoveResponseHandlerFactory>
      mTodoV2ItemRemoveResponseHandlerFactoryProvider;

  private final Provider<DCPLog> mLogProvider;

  public TodoV1ResponseHandlerService_MembersInjector(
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

  /**
   * Static entry point that stores the providers. Their get() methods are not called until
   * injectMembers runs.
   */
  public static MembersInjector<TodoV1ResponseHandlerService> create(
      Provider<TodoV1ItemRemoveResponseHandlerFactory>
          mTodoV1ItemRemoveResponseHandlerFactoryProvider,
      Provider<TodoV2ItemRemoveResponseHandlerFactory>
          mTodoV2ItemRemoveResponseHandlerFactoryProvider,
      Provider<DCPLog> mLogProvider) {
    return new TodoV1ResponseHandlerService_MembersInjector(
        mTodoV1ItemRemoveResponseHandlerFactoryProvider,
        mTodoV2ItemRemoveResponseHandlerFactoryProvider,
        mLogProvider);
  }

  /**
   * Each call resolves all three providers afresh and assigns the results in the order V1 factory,
   * V2 factory, log. Running it again replaces any earlier values.
   */
  @Override
  public void injectMembers(TodoV1ResponseHandlerService instance) {
    injectMTodoV1ItemRemoveResponseHandlerFactory(
        instance, mTodoV1ItemRemoveResponseHandlerFactoryProvider.get());
    injectMTodoV2ItemRemoveResponseHandlerFactory(
        instance, mTodoV2ItemRemoveResponseHandlerFactoryProvider.get());
    injectMLog(instance, mLogProvider.get());
  }

  /**
   * Plain field assignment with no check. A null argument is stored as null.
   */
  public static void injectMTodoV1ItemRemoveResponseHandlerFactory(
      TodoV1ResponseHandlerService instance,
      TodoV1ItemRemoveResponseHandlerFactory mTodoV1ItemRemoveResponseHandlerFactory) {
    instance.mTodoV1ItemRemoveResponseHandlerFactory = mTodoV1ItemRemoveResponseHandlerFactory;
  }

  /**
   * Same direct write as the V1 setter, targeting the V2 remove-response handler factory field
   * instead.
   */
  public static void injectMTodoV2ItemRemoveResponseHandlerFactory(
      TodoV1ResponseHandlerService instance,
      TodoV2ItemRemoveResponseHandlerFactory mTodoV2ItemRemoveResponseHandlerFactory) {
    instance.mTodoV2ItemRemoveResponseHandlerFactory = mTodoV2ItemRemoveResponseHandlerFactory;
  }

  /**
   * Stores the log in the service's mLog field.
   */
  public static void injectMLog(TodoV1ResponseHandlerService instance, DCPLog log) {
    instance.mLog = log;
  }
}
