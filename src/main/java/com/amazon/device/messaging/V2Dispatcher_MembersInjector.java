/*
 * Fills six fields of an already constructed V2Dispatcher for Dagger's members injection. The
 * constructor or the static create method only stores the six providers. Each injectMembers call
 * asks every provider for one value and passes it to the matching static setter, which writes the
 * dispatcher's field directly. The static setters can also be called on their own to set a single
 * field without any provider. Apart from the final provider references, the injector holds no
 * state, so one instance can inject any number of dispatchers.
 */
package com.amazon.device.messaging;

import com.amazon.dcp.framework.DCPLog;
import com.amazon.device.messaging.util.PlatformHelper;
import com.amazon.device.messaging.util.RemoteConfigHelper;
import com.amazon.device.messaging.util.TransportHelper;
import com.amazon.device.messaging.util.metrics.MinervaMetricsReporter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class V2Dispatcher_MembersInjector implements MembersInjector<V2Dispatcher> {
  /**
   * No provider is queried at construction, only inside injectMembers. Each injection therefore
   * receives whatever the provider returns at that moment, which may be a new or a shared object
   * depending on how that provider is bound.
   */
  private final Provider<TodoV2ItemRemoveResponseHandlerFactory>
      mTodoV2ItemRemoveResponseHandlerFactoryProvider;

  private final Provider<DCPLog> mLogProvider;

  private final Provider<RemoteConfigHelper> mRemoteConfigHelperProvider;

  private final Provider<PlatformHelper> mPlatformHelperProvider;

  private final Provider<TransportHelper> mTransportHelperProvider;

  private final Provider<MinervaMetricsReporter> mMinervaMetricsReporterProvider;

  /**
   * Stores the providers without calling them or checking them for null, so a null provider only
   * fails later, when injectMembers calls its get.
   */
  public V2Dispatcher_MembersInjector(
      Provider<TodoV2ItemRemoveResponseHandlerFactory>
          mTodoV2ItemRemoveResponseHandlerFactoryProvider,
      Provider<DCPLog> mLogProvider,
      Provider<RemoteConfigHelper> mRemoteConfigHelperProvider,
      Provider<PlatformHelper> mPlatformHelperProvider,
      Provider<TransportHelper> mTransportHelperProvider,
      Provider<MinervaMetricsReporter> mMinervaMetricsReporterProvider) {
    this.mTodoV2ItemRemoveResponseHandlerFactoryProvider =
        mTodoV2ItemRemoveResponseHandlerFactoryProvider;
    this.mLogProvider = mLogProvider;
    this.mRemoteConfigHelperProvider = mRemoteConfigHelperProvider;
    this.mPlatformHelperProvider = mPlatformHelperProvider;
    this.mTransportHelperProvider = mTransportHelperProvider;
    this.mMinervaMetricsReporterProvider = mMinervaMetricsReporterProvider;
  }

  /**
   * Static entry point that forwards its six providers, in the same order, to the constructor and
   * returns the result as a MembersInjector.
   */
  public static MembersInjector<V2Dispatcher> create(
      Provider<TodoV2ItemRemoveResponseHandlerFactory>
          todoV2ItemRemoveResponseHandlerFactoryProvider,
      Provider<DCPLog> logProvider,
      Provider<RemoteConfigHelper> remoteConfigHelperProvider,
      Provider<PlatformHelper> platformHelperProvider,
      Provider<TransportHelper> transportHelperProvider,
      Provider<MinervaMetricsReporter> minervaMetricsReporterProvider) {
    return new V2Dispatcher_MembersInjector(todoV2ItemRemoveResponseHandlerFactoryProvider,
        logProvider,
        remoteConfigHelperProvider,
        platformHelperProvider,
        transportHelperProvider,
        minervaMetricsReporterProvider);
  }

  /**
   * Fields are written in a fixed order, from the remove-response handler factory first to the
   * metrics reporter last. If a provider's get throws partway, the fields set before it stay set
   * and the later ones are left untouched.
   */
  @Override
  public void injectMembers(V2Dispatcher instance) {
    injectMTodoV2ItemRemoveResponseHandlerFactory(instance, mTodoV2ItemRemoveResponseHandlerFactoryProvider.get());
    injectMLog(instance, mLogProvider.get());
    injectMRemoteConfigHelper(instance, mRemoteConfigHelperProvider.get());
    injectMPlatformHelper(instance, mPlatformHelperProvider.get());
    injectMTransportHelper(instance, mTransportHelperProvider.get());
    injectMMinervaMetricsReporter(instance, mMinervaMetricsReporterProvider.get());
  }

  /**
   * Each static setter assigns the field directly, so the target fields must be visible from this
   * package. The value is stored exactly as given, with no null check.
   */
  public static void injectMTodoV2ItemRemoveResponseHandlerFactory(V2Dispatcher instance,
      TodoV2ItemRemoveResponseHandlerFactory mTodoV2ItemRemoveResponseHandlerFactory) {
    instance.mTodoV2ItemRemoveResponseHandlerFactory = mTodoV2ItemRemoveResponseHandlerFactory;
  }

  public static void injectMLog(V2Dispatcher instance, DCPLog mLog) {
    instance.mLog = mLog;
  }

  public static void injectMRemoteConfigHelper(V2Dispatcher instance,
      RemoteConfigHelper mRemoteConfigHelper) {
    instance.mRemoteConfigHelper = mRemoteConfigHelper;
  }

  public static void injectMPlatformHelper(V2Dispatcher instance,
      PlatformHelper mPlatformHelper) {
    instance.mPlatformHelper = mPlatformHelper;
  }

  public static void injectMTransportHelper(V2Dispatcher instance,
      TransportHelper mTransportHelper) {
    instance.mTransportHelper = mTransportHelper;
  }

  public static void injectMMinervaMetricsReporter(V2Dispatcher instance,
      MinervaMetricsReporter mMinervaMetricsReporter) {
    instance.mMinervaMetricsReporter = mMinervaMetricsReporter;
  }
}
