/*
 * Fills the four dependency fields of a MessageDispatcherService.MessageDispatcherProvider that
 * already exists, taking each value from a javax.inject Provider held since construction. Callers
 * get an injector through create and then call injectMembers on each target. The static inject
 * methods can also be called on their own to set a single field. Each value is fetched from its
 * provider at the moment of injection rather than kept here.
 */
package com.amazon.device.messaging;

import com.amazon.dcp.framework.DCPLog;
import com.amazon.dcp.framework.SystemWrapper;
import com.amazon.device.messaging.util.RemoteConfigHelper;
import com.amazon.device.messaging.util.metrics.MinervaMetricsReporter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MessageDispatcherService_MessageDispatcherProvider_MembersInjector
    implements MembersInjector<MessageDispatcherService.MessageDispatcherProvider> {
  /**
   * Each provider is queried once per injectMembers call; whether repeated calls yield the same
   * object depends on how the provider was built.
   */
  private final Provider<DCPLog> mLogProvider;

  private final Provider<SystemWrapper> mSystemProvider;

  private final Provider<RemoteConfigHelper> mRemoteConfigHelperProvider;

  private final Provider<MinervaMetricsReporter> mMinervaMetricsReporterProvider;

  public MessageDispatcherService_MessageDispatcherProvider_MembersInjector(
      Provider<DCPLog> mLogProvider,
      Provider<SystemWrapper> mSystemProvider,
      Provider<RemoteConfigHelper> mRemoteConfigHelperProvider,
      Provider<MinervaMetricsReporter> mMinervaMetricsReporterProvider) {
    this.mLogProvider = mLogProvider;
    this.mSystemProvider = mSystemProvider;
    this.mRemoteConfigHelperProvider = mRemoteConfigHelperProvider;
    this.mMinervaMetricsReporterProvider = mMinervaMetricsReporterProvider;
  }

  public static MembersInjector<MessageDispatcherService.MessageDispatcherProvider> create(
      Provider<DCPLog> mLogProvider,
      Provider<SystemWrapper> mSystemProvider,
      Provider<RemoteConfigHelper> mRemoteConfigHelperProvider,
      Provider<MinervaMetricsReporter> mMinervaMetricsReporterProvider) {
    return new MessageDispatcherService_MessageDispatcherProvider_MembersInjector(
        mLogProvider,
        mSystemProvider,
        mRemoteConfigHelperProvider,
        mMinervaMetricsReporterProvider);
  }

  /**
   * Sets the fields in a fixed order: log, system wrapper, remote config helper, then metrics
   * reporter. A provider that throws stops the sequence, so the fields after it stay unset on the
   * target.
   */
  @Override
  public void injectMembers(MessageDispatcherService.MessageDispatcherProvider instance) {
    injectMLog(instance, mLogProvider.get());
    injectMSystem(instance, mSystemProvider.get());
    injectMRemoteConfigHelper(instance, mRemoteConfigHelperProvider.get());
    injectMMinervaMetricsReporter(instance, mMinervaMetricsReporterProvider.get());
  }

  /**
   * Assigns the field directly, so the target's field must be visible from this package; a null
   * value is stored as it is, with no check.
   */
  public static void injectMLog(
      MessageDispatcherService.MessageDispatcherProvider instance, DCPLog mLog) {
    instance.mLog = mLog;
  }

  public static void injectMSystem(
      MessageDispatcherService.MessageDispatcherProvider instance, SystemWrapper mSystem) {
    instance.mSystem = mSystem;
  }

  public static void injectMRemoteConfigHelper(
      MessageDispatcherService.MessageDispatcherProvider instance,
      RemoteConfigHelper mRemoteConfigHelper) {
    instance.mRemoteConfigHelper = mRemoteConfigHelper;
  }

  public static void injectMMinervaMetricsReporter(
      MessageDispatcherService.MessageDispatcherProvider instance,
      MinervaMetricsReporter mMinervaMetricsReporter) {
    instance.mMinervaMetricsReporter = mMinervaMetricsReporter;
  }
}
