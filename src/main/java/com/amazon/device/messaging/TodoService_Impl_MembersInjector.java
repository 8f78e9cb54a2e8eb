package com.amazon.device.messaging;

import com.amazon.dcp.framework.ComponentDebugState;
import com.amazon.dcp.framework.ConnectivityManagerWrapper;
import com.amazon.dcp.framework.DCPLog;
import com.amazon.device.messaging.util.RemoteConfigHelper;
import com.amazon.device.messaging.util.metrics.MinervaMetricsReporter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TodoService_Impl_MembersInjector implements MembersInjector<TodoService.Impl> {
  /**
   * Each provider is held until injectMembers runs and is asked again on every injectMembers call,
   * so injecting two instances resolves every dependency twice.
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
   * Stores the providers without calling any of them.
   */
  public TodoService_Impl_MembersInjector(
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

  public static MembersInjector<TodoService.Impl> create(
      Provider<TodoV1ItemsFetcherFactory> mTodoV1ItemsFetcherFactoryProvider,
      Provider<TodoV2ItemsFetcherFactory> mTodoV2ItemsFetcherFactoryProvider,
      Provider<MinervaMetricsReporter> mMinervaMetricsReporterProvider,
      Provider<DCPLog> mLogProvider,
      Provider<ConnectivityManagerWrapper> mConnectivityManagerProvider,
      Provider<RemoteConfigHelper> mRemoteConfigHelperProvider,
      Provider<MessageDispatchEnqueuer> mMessageDispatchEnqueuerProvider,
      Provider<ComponentDebugState.Factory> mFactoryProvider) {
    return new TodoService_Impl_MembersInjector(mTodoV1ItemsFetcherFactoryProvider, mTodoV2ItemsFetcherFactoryProvider, mMinervaMetricsReporterProvider, mLogProvider, mConnectivityManagerProvider, mRemoteConfigHelperProvider, mMessageDispatchEnqueuerProvider, mFactoryProvider);
  }

  /**
   * Fields are assigned in declaration order. If one provider throws, the fields already set stay
   * set and the remaining ones keep their previous values, so the instance can be left partly
   * injected.
   */
  @Override
  public void injectMembers(TodoService.Impl instance) {
    injectMTodoV1ItemsFetcherFactory(instance, mTodoV1ItemsFetcherFactoryProvider.get());
    injectMTodoV2ItemsFetcherFactory(instance, mTodoV2ItemsFetcherFactoryProvider.get());
    injectMMinervaMetricsReporter(instance, mMinervaMetricsReporterProvider.get());
    injectMLog(instance, mLogProvider.get());
    injectMConnectivityManager(instance, mConnectivityManagerProvider.get());
    injectMRemoteConfigHelper(instance, mRemoteConfigHelperProvider.get());
    injectMMessageDispatchEnqueuer(instance, mMessageDispatchEnqueuerProvider.get());
    injectMFactory(instance, mFactoryProvider.get());
  }

  /**
   * Public and static so callers that create the instance themselves can set one field without
   * building an injector; it overwrites any value already in the field.
   */
  public static void injectMTodoV1ItemsFetcherFactory(TodoService.Impl instance,
      TodoV1ItemsFetcherFactory mTodoV1ItemsFetcherFactory) {
    instance.mTodoV1ItemsFetcherFactory = mTodoV1ItemsFetcherFactory;
  }

  public static void injectMTodoV2ItemsFetcherFactory(TodoService.Impl instance,
      TodoV2ItemsFetcherFactory mTodoV2ItemsFetcherFactory) {
    instance.mTodoV2ItemsFetcherFactory = mTodoV2ItemsFetcherFactory;
  }

  public static void injectMMinervaMetricsReporter(TodoService.Impl instance,
      MinervaMetricsReporter mMinervaMetricsReporter) {
    instance.mMinervaMetricsReporter = mMinervaMetricsReporter;
  }

  /**
   * Same direct assignment as the other setters; calling it again replaces the log the instance
   * uses.
   */
  public static void injectMLog(TodoService.Impl instance, DCPLog mLog) {
    instance.mLog = mLog;
  }

  public static void injectMConnectivityManager(TodoService.Impl instance,
      ConnectivityManagerWrapper mConnectivityManager) {
    instance.mConnectivityManager = mConnectivityManager;
  }

  public static void injectMRemoteConfigHelper(TodoService.Impl instance,
      RemoteConfigHelper mRemoteConfigHelper) {
    instance.mRemoteConfigHelper = mRemoteConfigHelper;
  }

  /**
   * Like the other setters, this does no validation; a null argument is stored as is.
   */
  public static void injectMMessageDispatchEnqueuer(TodoService.Impl instance,
      MessageDispatchEnqueuer mMessageDispatchEnqueuer) {
    instance.mMessageDispatchEnqueuer = mMessageDispatchEnqueuer;
  }

  /**
   * Sets mFactory, the field that receives the ComponentDebugState.Factory; the field name does
   * not say which factory, so the parameter type is what identifies it.
   */
  public static void injectMFactory(TodoService.Impl instance,
      ComponentDebugState.Factory mFactory) {
    instance.mFactory = mFactory;
  }
}
