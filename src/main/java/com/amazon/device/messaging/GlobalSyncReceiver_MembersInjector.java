package com.amazon.device.messaging;

import com.amazon.identity.auth.device.api.MAPAccountManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GlobalSyncReceiver_MembersInjector implements MembersInjector<GlobalSyncReceiver> {
  private final Provider<MAPAccountManager> mAccountManagerProvider;

  private final Provider<TodoService> mTodoServiceProvider;

  public GlobalSyncReceiver_MembersInjector(
      Provider<MAPAccountManager> mAccountManagerProvider,
      Provider<TodoService> mTodoServiceProvider) {
    this.mAccountManagerProvider = mAccountManagerProvider;
    this.mTodoServiceProvider = mTodoServiceProvider;
  }

  @Override
  public void injectMembers(GlobalSyncReceiver instance) {
    injectMAccountManager(instance, mAccountManagerProvider.get());
    injectMTodoService(instance, mTodoServiceProvider.get());
  }

  public static MembersInjector<GlobalSyncReceiver> create(
      Provider<MAPAccountManager> mAccountManagerProvider,
      Provider<TodoService> mTodoServiceProvider) {
    return new GlobalSyncReceiver_MembersInjector(mAccountManagerProvider, mTodoServiceProvider);
  }

  /**
   * A plain field assignment with no null check, so a null account manager is stored as is.
   */
  public static void injectMAccountManager(GlobalSyncReceiver instance,
      MAPAccountManager mAccountManager) {
    instance.mAccountManager = mAccountManager;
  }

  public static void injectMTodoService(GlobalSyncReceiver instance, TodoService mTodoService) {
    instance.mTodoService = mTodoService;
  }
}
