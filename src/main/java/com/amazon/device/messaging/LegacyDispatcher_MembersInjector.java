/*
 * Fills the injectable fields of a LegacyDispatcher after the object exists, by assigning values
 * straight to its fields instead of passing them through a constructor. injectMembers() asks each
 * of six providers for a value and hands it to a matching static setter, in a fixed order from
 * context to metrics reporter. The setters are public and static so that
 * LegacyV2Dispatcher_MembersInjector can call them for the same fields on its subtype.
 */
package com.amazon.device.messaging;

import android.content.Context;

import com.amazon.dcp.framework.TrustedPackageManager;
import com.amazon.device.messaging.util.metrics.MinervaMetricsReporter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Every provider is kept unresolved until injectMembers() runs, so each injection receives values
 * as they are at that moment.
 */
public final class LegacyDispatcher_MembersInjector implements MembersInjector<LegacyDispatcher> {
  private final Provider<Context> mContextProvider;

  private final Provider<TrustedPackageManager> mTrustedPackageManagerProvider;

  private final Provider<AndroidIntentDescriptionFactory> mAndroidIntentDescriptionFactoryProvider;

  private final Provider<TodoItemIntentSender.Factory> mTodoItemIntentSenderFactoryProvider;

  private final Provider<PriorityMessagingHelper> mPriorityMessagingHelperProvider;

  private final Provider<MinervaMetricsReporter> mMinervaMetricsReporterProvider;

  public LegacyDispatcher_MembersInjector(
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
   * Calling this twice on one instance overwrites all six fields with freshly resolved values. The
   * six setters do not depend on one another.
   */
  @Override
  public void injectMembers(LegacyDispatcher instance) {
    injectMContext(instance, mContextProvider.get());
    injectMTrustedPackageManager(instance, mTrustedPackageManagerProvider.get());
    injectMAndroidIntentDescriptionFactory(instance, mAndroidIntentDescriptionFactoryProvider.get());
    injectMTodoItemIntentSenderFactory(instance, mTodoItemIntentSenderFactoryProvider.get());
    injectMPriorityMessagingHelper(instance, mPriorityMessagingHelperProvider.get());
    injectMMinervaMetricsReporter(instance, mMinervaMetricsReporterProvider.get());
  }

  /**
   * Same as calling the constructor with these arguments in this order.
   */
  public static MembersInjector<LegacyDispatcher> create(
      Provider<Context> mContextProvider, 
      Provider<TrustedPackageManager> mTrustedPackageManagerProvider, 
      Provider<AndroidIntentDescriptionFactory> mAndroidIntentDescriptionFactoryProvider, 
      Provider<TodoItemIntentSender.Factory> mTodoItemIntentSenderFactoryProvider, 
      Provider<PriorityMessagingHelper> mPriorityMessagingHelperProvider, 
      Provider<MinervaMetricsReporter> mMinervaMetricsReporterProvider) {
    return new LegacyDispatcher_MembersInjector(
        mContextProvider, 
        mTrustedPackageManagerProvider, 
        mAndroidIntentDescriptionFactoryProvider, 
        mTodoItemIntentSenderFactoryProvider, 
        mPriorityMessagingHelperProvider, 
        mMinervaMetricsReporterProvider);
  }

  /**
   * Each static setter is a plain field assignment with no null check, so a null argument leaves
   * the field null. The field must be visible from this package for the assignment to compile.
   */
  public static void injectMContext(LegacyDispatcher instance, Context mContext) {
    instance.mContext = mContext;
  }

  public static void injectMTrustedPackageManager(LegacyDispatcher instance, TrustedPackageManager mTrustedPackageManager) {
    instance.mTrustedPackageManager = mTrustedPackageManager;
  }

  public static void injectMAndroidIntentDescriptionFactory(LegacyDispatcher instance, AndroidIntentDescriptionFactory mAndroidIntentDescriptionFactory) {
    instance.mAndroidIntentDescriptionFactory = mAndroidIntentDescriptionFactory;
  }

  public static void injectMTodoItemIntentSenderFactory(LegacyDispatcher instance, TodoItemIntentSender.Factory mTodoItemIntentSenderFactory) {
    instance.mTodoItemIntentSenderFactory = mTodoItemIntentSenderFactory;
  }

  public static void injectMPriorityMessagingHelper(LegacyDispatcher instance, PriorityMessagingHelper mPriorityMessagingHelper) {
    instance.mPriorityMessagingHelper = mPriorityMessagingHelper;
  }

  public static void injectMMinervaMetricsReporter(LegacyDispatcher instance, MinervaMetricsReporter mMinervaMetricsReporter) {
    instance.mMinervaMetricsReporter = mMinervaMetricsReporter;
  }
}
