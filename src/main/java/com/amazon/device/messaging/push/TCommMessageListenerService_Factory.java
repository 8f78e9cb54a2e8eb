/*
 * Produces a new TCommMessageListenerService on each get() call. It starts from the no-argument
 * constructor and then sets six dependencies through the static setters of
 * TCommMessageListenerService_MembersInjector. Five providers are resolved at that moment, once
 * each. The ObjectMapper provider is not resolved but handed over whole, so the service decides
 * when, and how often, a mapper is obtained.
 */
package com.amazon.device.messaging.push;

import amazon.communication.CommunicationManager;
import amazon.communication.serialize.ObjectMapper;

import com.amazon.dcp.framework.DCPLog;
import com.amazon.device.messaging.MessageConverter;
import com.amazon.device.messaging.MessageDispatchEnqueuer;
import com.amazon.device.messaging.util.metrics.MinervaMetricsReporter;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TCommMessageListenerService_Factory
    implements Factory<TCommMessageListenerService> {
  private final Provider<CommunicationManager> mManagerProvider;

  private final Provider<DCPLog> mLogProvider;

  private final Provider<MessageConverter> mMessageConverterProvider;

  private final Provider<MessageDispatchEnqueuer> mMessageDispatchEnqueuerProvider;

  /**
   * This stays a provider rather than a resolved value because the service's mMapperHolder field
   * is itself typed Provider<ObjectMapper>.
   */
  private final Provider<ObjectMapper> mMapperHolderProvider;

  private final Provider<MinervaMetricsReporter> mMinervaMetricsReporterProvider;

  public TCommMessageListenerService_Factory(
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

  @Override
  public TCommMessageListenerService get() {
    // Each call builds a separate service instance; the factory keeps no reference to it.
    TCommMessageListenerService instance = new TCommMessageListenerService();
    TCommMessageListenerService_MembersInjector.injectMManager(
        instance, mManagerProvider.get());
    TCommMessageListenerService_MembersInjector.injectMLog(instance, mLogProvider.get());
    TCommMessageListenerService_MembersInjector.injectMMessageConverter(
        instance, mMessageConverterProvider.get());
    TCommMessageListenerService_MembersInjector.injectMMessageDispatchEnqueuer(
        instance, mMessageDispatchEnqueuerProvider.get());
    // Passes the provider object itself, not mMapperHolderProvider.get(). A failure to build an
    // ObjectMapper therefore appears later, when the service calls get() on it, not here.
    TCommMessageListenerService_MembersInjector.injectMMapperHolder(
        instance, mMapperHolderProvider);
    TCommMessageListenerService_MembersInjector.injectMMinervaMetricsReporter(
        instance, mMinervaMetricsReporterProvider.get());
    return instance;
  }

  /**
   * Does the same as the constructor but returns the object typed as the Factory interface.
   */
  public static Factory<TCommMessageListenerService> create(
      Provider<CommunicationManager> mManagerProvider,
      Provider<DCPLog> mLogProvider,
      Provider<MessageConverter> mMessageConverterProvider,
      Provider<MessageDispatchEnqueuer> mMessageDispatchEnqueuerProvider,
      Provider<ObjectMapper> mMapperHolderProvider,
      Provider<MinervaMetricsReporter> mMinervaMetricsReporterProvider) {
    return new TCommMessageListenerService_Factory(
        mManagerProvider,
        mLogProvider,
        mMessageConverterProvider,
        mMessageDispatchEnqueuerProvider,
        mMapperHolderProvider,
        mMinervaMetricsReporterProvider);
  }

  /** Proxies {@link TCommMessageListenerService#TCommMessageListenerService()}. */
  public static TCommMessageListenerService newTCommMessageListenerService() {
    // The returned service has all six fields unset; they must be injected before use.
    return new TCommMessageListenerService();
  }
}
