package com.amazon.device.messaging;

import com.amazon.device.messaging.util.RemoteConfigHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TodoService_MembersInjector implements MembersInjector<TodoService> {
  private final Provider<RemoteConfigHelper> mRemoteConfigHelperProvider;

  public TodoService_MembersInjector(Provider<RemoteConfigHelper> mRemoteConfigHelperProvider) {
    this.mRemoteConfigHelperProvider = mRemoteConfigHelperProvider;
  }

  public static MembersInjector<TodoService> create(
      Provider<RemoteConfigHelper> mRemoteConfigHelperProvider) {
    return new TodoService_MembersInjector(mRemoteConfigHelperProvider);
  }

  @Override
  public void injectMembers(TodoService instance) {
    // Overwrites any helper already assigned; a null from the provider is stored unchanged.
    injectMRemoteConfigHelper(instance, mRemoteConfigHelperProvider.get());
  }

  public static void injectMRemoteConfigHelper(TodoService instance,
      RemoteConfigHelper mRemoteConfigHelper) {
    instance.mRemoteConfigHelper = mRemoteConfigHelper;
  }
}
