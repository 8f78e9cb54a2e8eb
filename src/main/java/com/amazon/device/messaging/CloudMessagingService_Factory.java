/*
 * Builds CloudMessagingService instances for Dagger. The constructor stores seven providers, and
 * get() creates an empty service and then fills each dependency field through the members
 * injector's static setters. Every get() call asks each provider again, so whether objects such as
 * the lock or the status are shared between services depends on the providers' own scoping.
 * newCloudMessagingService() returns an instance with no fields set.
 */
package com.amazon.device.messaging;

import amazon.communication.CommunicationManager;
import amazon.communication.serialize.ObjectMapper;

import android.content.Context;

import com.amazon.dcp.framework.DCPLog;
import com.amazon.device.messaging.util.metrics.MinervaMetricsReporter;

import dagger.internal.Factory;

import java.util.concurrent.locks.Lock;

import javax.inject.Provider;

public final class CloudMessagingService_Factory implements Factory<CloudMessagingService> {
  /**
   * Providers are held instead of values so each dependency is resolved only when get() runs.
   */
  private final Provider<Context> mContextProvider;

  private final Provider<CommunicationManager> mCommunicationManagerProvider;

  private final Provider<ObjectMapper> mObjectMapperProvider;

  private final Provider<MinervaMetricsReporter> mMinervaMetricsReporterProvider;

  private final Provider<CloudMessagingServiceStatus> mStatusProvider;

  private final Provider<Lock> mMessageHandlerLockProvider;

  private final Provider<DCPLog> mLogProvider;

  public CloudMessagingService_Factory(
      Provider<Context> mContextProvider,
      Provider<CommunicationManager> mCommunicationManagerProvider,
      Provider<ObjectMapper> mObjectMapperProvider,
      Provider<MinervaMetricsReporter> mMinervaMetricsReporterProvider,
      Provider<CloudMessagingServiceStatus> mStatusProvider,
      Provider<Lock> mMessageHandlerLockProvider,
      Provider<DCPLog> mLogProvider) {
    this.mContextProvider = mContextProvider;
    this.mCommunicationManagerProvider = mCommunicationManagerProvider;
    this.mObjectMapperProvider = mObjectMapperProvider;
    this.mMinervaMetricsReporterProvider = mMinervaMetricsReporterProvider;
    this.mStatusProvider = mStatusProvider;
    this.mMessageHandlerLockProvider = mMessageHandlerLockProvider;
    this.mLogProvider = mLogProvider;
  }

  @Override
  public CloudMessagingService get() {
    // The service is built with no arguments and its fields are assigned afterward, so none of
    // these dependencies is available inside its constructor.
    CloudMessagingService instance = new CloudMessagingService();
    // Fields are assigned in declaration order, and each setter only assigns, so the order matters
    // only if a provider's get() has side effects.
    CloudMessagingService_MembersInjector.injectMContext(instance, mContextProvider.get());
    CloudMessagingService_MembersInjector.injectMCommunicationManager(
        instance, mCommunicationManagerProvider.get());
    CloudMessagingService_MembersInjector.injectMObjectMapper(instance, mObjectMapperProvider.get());
    CloudMessagingService_MembersInjector.injectMMinervaMetricsReporter(
        instance, mMinervaMetricsReporterProvider.get());
    CloudMessagingService_MembersInjector.injectMStatus(instance, mStatusProvider.get());
    CloudMessagingService_MembersInjector.injectMMessageHandlerLock(
        instance, mMessageHandlerLockProvider.get());
    CloudMessagingService_MembersInjector.injectMLog(instance, mLogProvider.get());
    return instance;
  }

  /**
   * Does the same as the public constructor, giving callers a static way to obtain the factory.
   */
  public static Factory<CloudMessagingService> create(
      Provider<Context> mContextProvider,
      Provider<CommunicationManager> mCommunicationManagerProvider,
      Provider<ObjectMapper> mObjectMapperProvider,
      Provider<MinervaMetricsReporter> mMinervaMetricsReporterProvider,
      Provider<CloudMessagingServiceStatus> mStatusProvider,
      Provider<Lock> mMessageHandlerLockProvider,
      Provider<DCPLog> mLogProvider) {
    return new CloudMessagingService_Factory(
        mContextProvider,
        mCommunicationManagerProvider,
        mObjectMapperProvider,
        mMinervaMetricsReporterProvider,
        mStatusProvider,
        mMessageHandlerLockProvider,
        mLogProvider);
  }

  /**
   * Returns a bare service with every injected field still null; its members must be injected
   * before it is used.
   */
  public static CloudMessagingService newCloudMessagingService() {
    return new CloudMessagingService();
  }
}
