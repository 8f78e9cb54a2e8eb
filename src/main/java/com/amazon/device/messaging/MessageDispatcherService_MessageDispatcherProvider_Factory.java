/*
 * Creates MessageDispatcherService.MessageDispatcherProvider objects with four dependencies wired
 * in. get() calls the no-argument constructor, then sets the log, system wrapper, remote config
 * helper and metrics reporter through the matching static setters of
 * MessageDispatcherService_MessageDispatcherProvider_MembersInjector. create() only stores the
 * four providers, and nothing is drawn from them until get() runs. newMessageDispatcherProvider()
 * skips all four setters, so its callers must supply the fields themselves.
 */
package com.amazon.device.messaging;

import com.amazon.dcp.framework.DCPLog;
import com.amazon.dcp.framework.SystemWrapper;
import com.amazon.device.messaging.util.RemoteConfigHelper;
import com.amazon.device.messaging.util.metrics.MinervaMetricsReporter;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MessageDispatcherService_MessageDispatcherProvider_Factory implements Factory<MessageDispatcherService.MessageDispatcherProvider> {
  private final Provider<DCPLog> mLogProvider;

  private final Provider<SystemWrapper> mSystemProvider;

  private final Provider<RemoteConfigHelper> mRemoteConfigHelperProvider;

  /**
   * Like the other three providers, this one is held but not called until get().
   */
  private final Provider<MinervaMetricsReporter> mMinervaMetricsReporterProvider;

  public MessageDispatcherService_MessageDispatcherProvider_Factory(
      Provider<DCPLog> mLogProvider,
      Provider<SystemWrapper> mSystemProvider,
      Provider<RemoteConfigHelper> mRemoteConfigHelperProvider,
      Provider<MinervaMetricsReporter> mMinervaMetricsReporterProvider) {
    this.mLogProvider = mLogProvider;
    this.mSystemProvider = mSystemProvider;
    this.mRemoteConfigHelperProvider = mRemoteConfigHelperProvider;
    this.mMinervaMetricsReporterProvider = mMinervaMetricsReporterProvider;
  }

  @Override
  public MessageDispatcherService.MessageDispatcherProvider get() {
    // Each get() builds a separate instance and draws one value from every provider, in the order
    // log, system, remote config helper, metrics reporter. If a provider throws, the partly
    // injected instance is dropped and the exception reaches the caller.
    MessageDispatcherService.MessageDispatcherProvider instance = new MessageDispatcherService.MessageDispatcherProvider();
    MessageDispatcherService_MessageDispatcherProvider_MembersInjector.injectMLog(instance, mLogProvider.get());
    MessageDispatcherService_MessageDispatcherProvider_MembersInjector.injectMSystem(instance, mSystemProvider.get());
    MessageDispatcherService_MessageDispatcherProvider_MembersInjector.injectMRemoteConfigHelper(instance, mRemoteConfigHelperProvider.get());
    MessageDispatcherService_MessageDispatcherProvider_MembersInjector.injectMMinervaMetricsReporter(instance, mMinervaMetricsReporterProvider.get());
    return instance;
  }

  public static Factory<MessageDispatcherService.MessageDispatcherProvider> create(
      Provider<DCPLog> mLogProvider,
      Provider<SystemWrapper> mSystemProvider,
      Provider<RemoteConfigHelper> mRemoteConfigHelperProvider,
      Provider<MinervaMetricsReporter> mMinervaMetricsReporterProvider) {
    return new MessageDispatcherService_MessageDispatcherProvider_Factory(mLogProvider, mSystemProvider, mRemoteConfigHelperProvider, mMinervaMetricsReporterProvider);
  }

  /**
   * Proxies {@link MessageDispatcherService.MessageDispatcherProvider#MessageDispatcherProvider()}.
   */
  public static MessageDispatcherService.MessageDispatcherProvider newMessageDispatcherProvider() {
    return new MessageDispatcherService.MessageDispatcherProvider();
  }
}
