/*
 * Injects a LegacyV2Dispatcher's fields in two stages: first the six fields it shares with
 * LegacyDispatcher, through that class's injector's public static setters, then its own registry
 * and account manager fields. Passing a LegacyV2Dispatcher to setters typed for LegacyDispatcher
 * compiles only because it is a subtype, so the shared fields are set exactly as they would be on
 * the base class. All eight values come from providers resolved inside injectMembers().
 */
package com.amazon.device.messaging;

import android.content.Context;

import com.amazon.dcp.framework.LocalDeviceRegistryWrapper;
import com.amazon.dcp.framework.TrustedPackageManager;
import com.amazon.dcp.framework.auth.MapR5AccountManager;
import com.amazon.device.messaging.util.metrics.MinervaMetricsReporter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LegacyV2Dispatcher_MembersInjector implements MembersInjector<LegacyV2Dispatcher> {
  private final Provider<Context> mContextProvider;

  private final Provider<TrustedPackageManager> mTrustedPackageManagerProvider;

  private final Provider<AndroidIntentDescriptionFactory> mAndroidIntentDescriptionFactoryProvider;

  private final Provider<TodoItemIntentSender.Factory> mTodoItemIntentSenderFactoryProvider;

  private final Provider<PriorityMessagingHelper> mPriorityMessagingHelperProvider;

  private final Provider<MinervaMetricsReporter> mMinervaMetricsReporterProvider;

  /**
   * The last two providers serve only the fields this subtype adds.
   */
  private final Provider<LocalDeviceRegistryWrapper> mRegistryProvider;

  private final Provider<MapR5AccountManager> mAccountManagerProvider;

  /**
   * Stores the eight providers in the same order as create(); nothing is resolved here.
   */
  public LegacyV2Dispatcher_MembersInjector(
      Provider<Context> mContextProvider, 
      Provider<TrustedPackageManager> mTrustedPackageManagerProvider, 
      Provider<AndroidIntentDescriptionFactory> mAndroidIntentDescriptionFactoryProvider, 
      Provider<TodoItemIntentSender.Factory> mTodoItemIntentSenderFactoryProvider, 
      Provider<PriorityMessagingHelper> mPriorityMessagingHelperProvider, 
      Provider<MinervaMetricsReporter> mMinervaMetricsReporterProvider, 
      Provider<LocalDeviceRegistryWrapper> mRegistryProvider, 
      Provider<MapR5AccountManager> mAccountManagerProvider) {
    this.mContextProvider = mContextProvider;
    this.mTrustedPackageManagerProvider = mTrustedPackageManagerProvider;
    this.mAndroidIntentDescriptionFactoryProvider = mAndroidIntentDescriptionFactoryProvider;
    this.mTodoItemIntentSenderFactoryProvider = mTodoItemIntentSenderFactoryProvider;
    this.mPriorityMessagingHelperProvider = mPriorityMessagingHelperProvider;
    this.mMinervaMetricsReporterProvider = mMinervaMetricsReporterProvider;
    this.mRegistryProvider = mRegistryProvider;
    this.mAccountManagerProvider = mAccountManagerProvider;
  }

  @Override
  public void injectMembers(LegacyV2Dispatcher instance) {
    // Reusing the base injector's setters keeps one assignment path per inherited field, so a
    // change to how LegacyDispatcher fields are set applies here too.
    LegacyDispatcher_MembersInjector.injectMContext(instance, mContextProvider.get());
    LegacyDispatcher_MembersInjector.injectMTrustedPackageManager(instance, mTrustedPackageManagerProvider.get());
    LegacyDispatcher_MembersInjector.injectMAndroidIntentDescriptionFactory(instance,
        mAndroidIntentDescriptionFactoryProvider.get());
    LegacyDispatcher_MembersInjector.injectMTodoItemIntentSenderFactory(instance,
        mTodoItemIntentSenderFactoryProvider.get());
    LegacyDispatcher_MembersInjector.injectMPriorityMessagingHelper(instance,
        mPriorityMessagingHelperProvider.get());
    LegacyDispatcher_MembersInjector.injectMMinervaMetricsReporter(instance,
        mMinervaMetricsReporterProvider.get());
    // Subtype fields are set after every inherited field. If this instance is injected again, both
    // groups are overwritten with fresh values.
    injectMRegistry(instance, mRegistryProvider.get());
    injectMAccountManager(instance, mAccountManagerProvider.get());
  }

  /**
   * Takes the six base providers first, in LegacyDispatcher_MembersInjector's order, followed by
   * the registry and account manager providers.
   */
  public static MembersInjector<LegacyV2Dispatcher> create(
      Provider<Context> mContextProvider, 
      Provider<TrustedPackageManager> mTrustedPackageManagerProvider, 
      Provider<AndroidIntentDescriptionFactory> mAndroidIntentDescriptionFactoryProvider, 
      Provider<TodoItemIntentSender.Factory> mTodoItemIntentSenderFactoryProvider, 
      Provider<PriorityMessagingHelper> mPriorityMessagingHelperProvider, 
      Provider<MinervaMetricsReporter> mMinervaMetricsReporterProvider, 
      Provider<LocalDeviceRegistryWrapper> mRegistryProvider, 
      Provider<MapR5AccountManager> mAccountManagerProvider) {
    return new LegacyV2Dispatcher_MembersInjector(
        mContextProvider, 
        mTrustedPackageManagerProvider, 
        mAndroidIntentDescriptionFactoryProvider, 
        mTodoItemIntentSenderFactoryProvider, 
        mPriorityMessagingHelperProvider, 
        mMinervaMetricsReporterProvider, 
        mRegistryProvider, 
        mAccountManagerProvider);
  }

  /**
   * A plain assignment with no null check, like the base setters; a null argument leaves the field
   * null.
   */
  public static void injectMRegistry(LegacyV2Dispatcher instance, LocalDeviceRegistryWrapper mRegistry) {
    instance.mRegistry = mRegistry;
  }

  public static void injectMAccountManager(LegacyV2Dispatcher instance, MapR5AccountManager mAccountManager) {
    instance.mAccountManager = mAccountManager;
  }
}
