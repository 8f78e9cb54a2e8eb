/*
 * Fills the package-private dependency fields of a CloudMessagingService that already exists.
 * injectMembers pulls one value from each of seven providers and hands it to a static setter.
 * CloudMessagingService_Factory calls those same static setters directly, so both construction
 * paths assign the fields the same way. The setters write straight to the fields, which requires
 * this class to sit in the same package as the service.
 */
package com.amazon.device.messaging;

import amazon.communication.CommunicationManager;
import amazon.communication.serialize.ObjectMapper;

import android.content.Context;

import com.amazon.dcp.framework.DCPLog;
import com.amazon.device.messaging.util.metrics.MinervaMetricsReporter;

import dagger.MembersInjector;

import java.util.concurrent.locks.Lock;

import javax.inject.Provider;

public final class CloudMessagingService_MembersInjector implements MembersInjector<CloudMessagingService> {
  /**
   * One provider per injected field of the service; they are kept for the life of the injector and
   * queried on every injectMembers call.
   */
  private final Provider<Context> mContextProvider;

  private final Provider<CommunicationManager> mCommunicationManagerProvider;

  private final Provider<ObjectMapper> mObjectMapperProvider;

  private final Provider<MinervaMetricsReporter> mMinervaMetricsReporterProvider;

  private final Provider<CloudMessagingServiceStatus> mStatusProvider;

  private final Provider<Lock> mMessageHandlerLockProvider;

  private final Provider<DCPLog> mLogProvider;

  public CloudMessagingService_MembersInjector(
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
  public void injectMembers(CloudMessagingService instance) {
    injectMContext(instance, mContextProvider.get());
    injectMCommunicationManager(instance, mCommunicationManagerProvider.get());
    injectMObjectMapper(instance, mObjectMapperProvider.get());
    injectMMinervaMetricsReporter(instance, mMinervaMetricsReporterProvider.get());
    injectMStatus(instance, mStatusProvider.get());
    injectMMessageHandlerLock(instance, mMessageHandlerLockProvider.get());
    injectMLog(instance, mLogProvider.get());
  }

  /**
   * Static counterpart of the constructor, used when wiring the object graph.
   */
  public static MembersInjector<CloudMessagingService> create(
      Provider<Context> mContextProvider,
      Provider<CommunicationManager> mCommunicationManagerProvider,
      Provider<ObjectMapper> mObjectMapperProvider,
      Provider<MinervaMetricsReporter> mMinervaMetricsReporterProvider,
      Provider<CloudMessagingServiceStatus> mStatusProvider,
      Provider<Lock> mMessageHandlerLockProvider,
      Provider<DCPLog> mLogProvider) {
    return new CloudMessagingService_MembersInjector(mContextProvider, mCommunicationManagerProvider, mObjectMapperProvider, mMinervaMetricsReporterProvider, mStatusProvider, mMessageHandlerLockProvider, mLogProvider);
  }

  /**
   * Each static setter is a plain field assignment with no null check, so a null passed here
   * leaves the service field null.
   */
  public static void injectMContext(CloudMessagingService instance, Context mContext) {
    instance.mContext = mContext;
  }

  public static void injectMCommunicationManager(CloudMessagingService instance,
      CommunicationManager mCommunicationManager) {
    instance.mCommunicationManager = mCommunicationManager;
  }

  public static void injectMObjectMapper(CloudMessagingService instance,
      ObjectMapper mObjectMapper) {
    instance.mObjectMapper = mObjectMapper;
  }

  public static void injectMMinervaMetricsReporter(CloudMessagingService instance,
      MinervaMetricsReporter mMinervaMetricsReporter) {
    instance.mMinervaMetricsReporter = mMinervaMetricsReporter;
  }

  public static void injectMStatus(CloudMessagingService instance,
      CloudMessagingServiceStatus mStatus) {
    instance.mStatus = mStatus;
  }

  /**
   * Whether this lock is shared with other objects depends entirely on the provider that supplied
   * it.
   */
  public static void injectMMessageHandlerLock(CloudMessagingService instance,
      Lock mMessageHandlerLock) {
    instance.mMessageHandlerLock = mMessageHandlerLock;
  }

  public static void injectMLog(CloudMessagingService instance, DCPLog mLog) {
    instance.mLog = mLog;
  }
}
