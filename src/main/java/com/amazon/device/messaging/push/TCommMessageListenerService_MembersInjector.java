/*
 * Injects the six dependencies of an existing TCommMessageListenerService. This happens either all
 * at once through injectMembers or one at a time through the static setters that
 * TCommMessageListenerService_Factory uses. Five fields receive values taken from their providers
 * at injection time. mMapperHolder receives the ObjectMapper provider itself, so that dependency
 * stays unresolved on both paths. Fields are assigned directly, so the service must expose them at
 * package level.
 */
package com.amazon.device.messaging.push;

import amazon.communication.CommunicationManager;
import amazon.communication.serialize.ObjectMapper;

import com.amazon.dcp.framework.DCPLog;
import com.amazon.device.messaging.MessageConverter;
import com.amazon.device.messaging.MessageDispatchEnqueuer;
import com.amazon.device.messaging.util.metrics.MinervaMetricsReporter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TCommMessageListenerService_MembersInjector
    implements MembersInjector<TCommMessageListenerService> {
  private final Provider<CommunicationManager> mManagerProvider;

  private final Provider<DCPLog> mLogProvider;

  private final Provider<MessageConverter> mMessageConverterProvider;

  private final Provider<MessageDispatchEnqueuer> mMessageDispatchEnqueuerProvider;

  /**
   * Never resolved here; this exact provider object becomes the service's mMapperHolder.
   */
  private final Provider<ObjectMapper> mMapperHolderProvider;

  private final Provider<MinervaMetricsReporter> mMinervaMetricsReporterProvider;

  public TCommMessageListenerService_MembersInjector(
      Provider<CommunicationManager> mManagerProvider,
      Provider<DCPLog> mLogProvider,
      Provider<MessageConverter> mMessageConverterProvider,
      Provider<MessageDispatchEnqueuer> mMessageDispatchEnqueuerProvider,
      Provider<ObjectMapper> mMapperHolderProvider,
      Provider<MinervaMetricsReporter> mMinervaMetricsReporterProvider) {
    this.mManagerProvider = mManagerProvider;
    this.mLogProvider = mLogProvider;
    this.mMessageConverterProvider = mMessageConverterProvider;
    this.mMessageDispatchEnqueuerProvider = mMessageDispatchEnqueuerProvider;
    this.mMapperHolderProvider = mMapperHolderProvider;
    this.mMinervaMetricsReporterProvider = mMinervaMetricsReporterProvider;
  }

  public static MembersInjector<TCommMessageListenerService> create(
      Provider<CommunicationManager> mManagerProvider,
      Provider<DCPLog> mLogProvider,
      Provider<MessageConverter> mMessageConverterProvider,
      Provider<MessageDispatchEnqueuer> mMessageDispatchEnqueuerProvider,
      Provider<ObjectMapper> mMapperHolderProvider,
      Provider<MinervaMetricsReporter> mMinervaMetricsReporterProvider) {
    return new TCommMessageListenerService_MembersInjector(
        mManagerProvider,
        mLogProvider,
        mMessageConverterProvider,
        mMessageDispatchEnqueuerProvider,
        mMapperHolderProvider,
        mMinervaMetricsReporterProvider);
  }

  /**
   * Repeated calls resolve the five other providers again and overwrite every field, including
   * replacing mMapperHolder with this injector's provider.
   */
  @Override
  public void injectMembers(TCommMessageListenerService instance) {
    // A provider that throws ends injection at that point: fields above it are already overwritten
    // and fields below it keep their old values.
    instance.mManager = mManagerProvider.get();
    instance.mLog = mLogProvider.get();
    instance.mMessageConverter = mMessageConverterProvider.get();
    instance.mMessageDispatchEnqueuer = mMessageDispatchEnqueuerProvider.get();
    // There is no get() here. Only the provider reference is stored, so no ObjectMapper is built
    // during injection.
    instance.mMapperHolder = mMapperHolderProvider;
    instance.mMinervaMetricsReporter = mMinervaMetricsReporterProvider.get();
  }

  /**
   * Sets one field from a value the caller already holds; a null is stored without any check.
   */
  public static void injectMManager(
      TCommMessageListenerService instance, CommunicationManager mManager) {
    instance.mManager = mManager;
  }

  public static void injectMLog(
      TCommMessageListenerService instance, DCPLog mLog) {
    instance.mLog = mLog;
  }

  public static void injectMMessageConverter(
      TCommMessageListenerService instance, MessageConverter mMessageConverter) {
    instance.mMessageConverter = mMessageConverter;
  }

  public static void injectMMessageDispatchEnqueuer(
      TCommMessageListenerService instance,
      MessageDispatchEnqueuer mMessageDispatchEnqueuer) {
    instance.mMessageDispatchEnqueuer = mMessageDispatchEnqueuer;
  }

  /**
   * Unlike the other setters, this one takes a Provider, matching the field's type, so passing a
   * resolved ObjectMapper will not compile.
   */
  public static void injectMMapperHolder(
      TCommMessageListenerService instance, Provider<ObjectMapper> mMapperHolderProvider) {
    instance.mMapperHolder = mMapperHolderProvider;
  }

  public static void injectMMinervaMetricsReporter(
      TCommMessageListenerService instance,
      MinervaMetricsReporter mMinervaMetricsReporter) {
    instance.mMinervaMetricsReporter = mMinervaMetricsReporter;
  }
}
