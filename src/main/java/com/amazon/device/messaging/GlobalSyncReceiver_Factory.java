package com.amazon.device.messaging;

import com.amazon.identity.auth.device.api.MAPAccountManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GlobalSyncReceiver_Factory implements Factory<GlobalSyncReceiver> {
  private final Provider<MAPAccountManager> mAccountManagerProvider;

  private final Provider<TodoService> mTodoServiceProvider;

  public GlobalSyncReceiver_Factory(
      Provider<MAPAccountManager> mAccountManagerProvider,
      Provider<TodoService> mTodoServiceProvider) {
    this.mAccountManagerProvider = mAccountManagerProvider;
    this.mTodoServiceProvider = mTodoServiceProvider;
  }

  @Override
  public GlobalSyncReceiver get() {
    // The receiver's fields are assigned after construction, so its constructor cannot use either
    // dependency.
    GlobalSyncReceiver instance = new GlobalSyncReceiver();
    GlobalSyncReceiver_MembersInjector.injectMAccountManager(
        instance, mAccountManagerProvider.get());
    GlobalSyncReceiver_MembersInjector.injectMTodoService(instance, mTodoServiceProvider.get());
    return instance;
  }

  public static Factory<GlobalSyncReceiver> create(
      Provider<MAPAccountManager> mAccountManagerProvider,
      Provider<TodoService> mTodoServiceProvider) {
    return new GlobalSyncReceiver_Factory(mAccountManagerProvider, mTodoServiceProvider);
  }

  /**
   * The returned receiver's fields stay null until its members are injected.
   */
  public static GlobalSyncReceiver newGlobalSyncReceiver() {
    return new GlobalSyncReceiver();
  }
}
