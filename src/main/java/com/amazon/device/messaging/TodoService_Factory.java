package com.amazon.device.messaging;

import com.amazon.device.messaging.util.RemoteConfigHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TodoService_Factory implements Factory<TodoService> {
  private final Provider<RemoteConfigHelper> mRemoteConfigHelperProvider;

  public TodoService_Factory(Provider<RemoteConfigHelper> mRemoteConfigHelperProvider) {
    this.mRemoteConfigHelperProvider = mRemoteConfigHelperProvider;
  }

  @Override
  public TodoService get() {
    TodoService instance = new TodoService();
    TodoService_MembersInjector.injectMRemoteConfigHelper(instance, mRemoteConfigHelperProvider.get());
    return instance;
  }

  public static Factory<TodoService> create(Provider<RemoteConfigHelper> mRemoteConfigHelperProvider) {
    return new TodoService_Factory(mRemoteConfigHelperProvider);
  }

  /**
   * Returns a bare instance whose mRemoteConfigHelper is not set.
   */
  public static TodoService newTodoService() {
    return new TodoService();
  }
}
