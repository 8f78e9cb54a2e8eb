package com.amazon.device.messaging;

import com.amazon.dcp.framework.ComponentDebugState;
import com.amazon.dcp.framework.ConnectivityManagerWrapper;
import com.amazon.dcp.framework.DCPLog;
import com.amazon.device.messaging.util.RemoteConfigHelper;
import com.amazon.device.messaging.util.metrics.MinervaMetricsReporter;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TodoService_Impl_Factory implements Factory<TodoService.Impl> {
  /**
   * Providers, not resolved values, are kept so that resolution waits until each get() call; the
   * eight fields map one-to-one onto the eight inject calls in get().
   */
  private final Provider<TodoV1ItemsFetcherFactory> mTodoV1ItemsFetcherFactoryProvider;

  private final Provider<TodoV2ItemsFetcherFactory> mTodoV2ItemsFetcherFactoryProvider;

  private final Provider<MinervaMetricsReporter> mMinervaMetricsReporterProvider;

  private final Provider<DCPLog> mLogProvider;

  private final Provider<ConnectivityManagerWrapper> mConnectivityManagerProvider;

  private final Provider<RemoteConfigHelper> mRemoteConfigHelperProvider;

  private final Provider<MessageDispatchEnqueuer> mMessageDispatchEnqueuerProvider;

  private final Provider<ComponentDebugState.Factory> mFactoryProvider;

  /**
   * Only stores the providers; no provider is invoked here, so building this factory triggers no
   * dependency resolution.
   */
  public TodoService_Impl_Factory(
      Provider<TodoV1ItemsFetcherFactory> mTodoV1ItemsFetcherFactoryProvider,
      Provider<TodoV2ItemsFetcherFactory> mTodoV2ItemsFetcherFactoryProvider,
      Provider<MinervaMetricsReporter> mMinervaMetricsReporterProvider,
      Provider<DCPLog> mLogProvider,
      Provider<ConnectivityManagerWrapper> mConnectivityManagerProvider,
      Provider<RemoteConfigHelper> mRemoteConfigHelperProvider,
      Provider<MessageDispatchEnqueuer> mMessageDispatchEnqueuerProvider,
      Provider<ComponentDebugState.Factory> mFactoryProvider) {
    this.mTodoV1ItemsFetcherFactoryProvider = mTodoV1ItemsFetcherFactoryProvider;
    this.mTodoV2ItemsFetcherFactoryProvider = mTodoV2ItemsFetcherFactoryProvider;
    this.mMinervaMetricsReporterProvider = mMinervaMetricsReporterProvider;
    this.mLogProvider = mLogProvider;
    this.mConnectivityManagerProvider = mConnectivityManagerProvider;
    this.mRemoteConfigHelperProvider = mRemoteConfigHelperProvider;
    this.mMessageDispatchEnqueuerProvider = mMessageDispatchEnqueuerProvider;
    this.mFactoryProvider = mFactoryProvider;
  }

  @Override
  public TodoService.Impl get() {
    // The instance exists before any field is set; if a provider's get() throws part way through,
    // the exception escapes and the half-filled instance is never returned.
    TodoService.Impl instance = new TodoService.Impl();
    TodoService_Impl_MembersInjector.injectMTodoV1ItemsFetcherFactory(instance, mTodoV1ItemsFetcherFactoryProvider.get());
    TodoService_Impl_MembersInjector.injectMTodoV2ItemsFetcherFactory(instance, mTodoV2ItemsFetcherFactoryProvider.get());
    TodoService_Impl_MembersInjector.injectMMinervaMetricsReporter(instance, mMinervaMetricsReporterProvider.get());
    TodoService_Impl_MembersInjector.injectMLog(instance, mLogProvider.get());
    TodoService_Impl_MembersInjector.injectMConnectivityManager(instance, mConnectivityManagerProvider.get());
    TodoService_Impl_MembersInjector.injectMRemoteConfigHelper(instance, mRemoteConfigHelperProvider.get());
    TodoService_Impl_MembersInjector.injectMMessageDispatchEnqueuer(instance, mMessageDispatchEnqueuerProvider.get());
    TodoService_Impl_MembersInjector.injectMFactory(instance, mFactoryProvider.get());
    return instance;
  }

  public static Factory<TodoService.Impl> create(
      Provider<TodoV1ItemsFetcherFactory> mTodoV1ItemsFetcherFactoryProvider,
      Provider<TodoV2ItemsFetcherFactory> mTodoV2ItemsFetcherFactoryProvider,
      Provider<MinervaMetricsReporter> mMinervaMetricsReporterProvider,
      Provider<DCPLog> mLogProvider,
      Provider<ConnectivityManagerWrapper> mConnectivityManagerProvider,
      Provider<RemoteConfigHelper> mRemoteConfigHelperProvider,
      Provider<MessageDispatchEnqueuer> mMessageDispatchEnqueuerProvider,
      Provider<ComponentDebugState.Factory> mFactoryProvider) {
    return new TodoService_Impl_Factory(mTodoV1ItemsFetcherFactoryProvider, mTodoV2ItemsFetcherFactoryProvider, mMinervaMetricsReporterProvider, mLogProvider, mConnectivityManagerProvider, mRemoteConfigHelperProvider, mMessageDispatchEnqueuerProvider, mFactoryProvider);
  }

  public static TodoService.Impl newImpl() {
    return new TodoService.Impl();
  }
}
