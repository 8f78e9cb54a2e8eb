package com.amazon.device.messaging;

import android.content.Context;

import com.amazon.dcp.framework.TrustedPackageManager;
import com.amazon.device.messaging.util.metrics.MinervaMetricsReporter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class V1Dispatcher_MembersInjector implements MembersInjector<V1Dispatcher> {
  private final Provider<Context> mContextProvider;

  private final Provider<TrustedPackageManager> mTrustedPackageManagerProvider;

  private final Provider<AndroidIntentDescriptionFactory>
      mAndroidIntentDescriptionFactoryProvider;

  private final Provider<TodoItemIntentSender.Factory> mTodoItemIntentSenderFactoryProvider;

  private final Provider<PriorityMessagingHelper> mPriorityMessagingHelperProvider;

  private final Provider<MinervaMetricsReporter> mMinervaMetricsReporterProvider;

  public V1Dispatcher_MembersInjector(
      Provider<Context> mContextProvider,
      Provider<TrustedPackageManager> mTrustedPackageManagerProvider,
      Provider<AndroidIntentDescriptionFactory> mAndroidIntentDescriptionFactoryProvider,
      Provider<TodoItemIntentSender.Factory> mTodoItemIntentSenderFactoryProvider,
      Provider<PriorityMessagingHelper> mPriorityMessagingHelperProvider,
      Provider<MinervaMetricsReporter> mMinervaMetricsReporterProvider) {
    this.mContextProvider = mContextProvider;
    this.mTrustedPackageManagerProvider = mTrustedPackageManagerProvider;
    this.mAndroidIntentDescriptionFactoryProvider = mAndroidIntentDescriptionFactoryProvider;
    this.mTodoItemIntentSenderFactoryProvider = mTodoItemIntentSenderFactoryProvider;
    this.mPriorityMessagingHelperProvider = mPriorityMessagingHelperProvider;
    this.mMinervaMetricsReporterProvider = mMinervaMetricsReporterProvider;
  }

  /**
   * Static entry point that stores all six providers. None is called until injectMembers.
   */
  public static MembersInjector<V1Dispatcher> create(
      Provider<Context> mContextProvider,
      Provider<TrustedPackageManager> mTrustedPackageManagerProvider,
      Provider<AndroidIntentDescriptionFactory> mAndroidIntentDescriptionFactoryProvider,
      Provider<TodoItemIntentSender.Factory> mTodoItemIntentSenderFactoryProvider,
      Provider<PriorityMessagingHelper> mPriorityMessagingHelperProvider,
      Provider<MinervaMetricsReporter> mMinervaMetricsReporterProvider) {
    return new V1Dispatcher_MembersInjector(
        mContextProvider,
        mTrustedPackageManagerProvider,
        mAndroidIntentDescriptionFactoryProvider,
        mTodoItemIntentSenderFactoryProvider,
        mPriorityMessagingHelperProvider,
        mMinervaMetricsReporterProvider);
  }

  /**
   * Each call takes one value from each of the six providers and assigns them in the order shown.
   * Calling it again on the same dispatcher replaces the earlier values.
   */
  @Override
  public void injectMembers(V1Dispatcher instance) {
    // Goes through the base class's injector because these fields are declared on
    // LegacyDispatcher, not on V1Dispatcher.
    LegacyDispatcher_MembersInjector.injectMContext(instance, mContextProvider.get());
    LegacyDispatcher_MembersInjector.injectMTrustedPackageManager(
        instance, mTrustedPackageManagerProvider.get());
    LegacyDispatcher_MembersInjector.injectMAndroidIntentDescriptionFactory(
        instance, mAndroidIntentDescriptionFactoryProvider.get());
    LegacyDispatcher_MembersInjector.injectMTodoItemIntentSenderFactory(
        instance, mTodoItemIntentSenderFactoryProvider.get());
    LegacyDispatcher_MembersInjector.injectMPriorityMessagingHelper(
        instance, mPriorityMessagingHelperProvider.get());
    LegacyDispatcher_MembersInjector.injectMMinervaMetricsReporter(
        instance, mMinervaMetricsReporterProvider.get());
  }
}
