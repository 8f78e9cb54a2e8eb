/*
 * Produces PriorityMessagingHelper instances whose three fields end up holding this factory's
 * provider values.
 */
package com.amazon.device.messaging;

import com.amazon.device.messaging.util.RemoteConfigHelper;
import com.amazon.device.messaging.util.metrics.MinervaMetricsReporter;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PriorityMessagingHelper_Factory implements Factory<PriorityMessagingHelper> {
  private final Provider<RemoteConfigHelper> mRemoteConfigHelperProvider;

  private final Provider<PowerSupportWrapper> mPowerSupportWrapperProvider;

  private final Provider<MinervaMetricsReporter> mMinervaMetricsReporterProvider;

  public PriorityMessagingHelper_Factory(
      Provider<RemoteConfigHelper> mRemoteConfigHelperProvider, Provider<PowerSupportWrapper> mPowerSupportWrapperProvider, Provider<MinervaMetricsReporter> mMinervaMetricsReporterProvider) {
    this.mRemoteConfigHelperProvider = mRemoteConfigHelperProvider;
    this.mPowerSupportWrapperProvider = mPowerSupportWrapperProvider;
    this.mMinervaMetricsReporterProvider = mMinervaMetricsReporterProvider;
  }

  @Override
  public PriorityMessagingHelper get() {
    // The constructor already runs DaggerAndroidComponent.getComponent().inject, so the fields are
    // set once there and then replaced by the provider values below. Each get returns a new
    // helper.
    PriorityMessagingHelper instance = new PriorityMessagingHelper();
    // Assignment order is remote config helper, then power support wrapper, then metrics reporter;
    // each provider is asked once.
    PriorityMessagingHelper_MembersInjector.injectMRemoteConfigHelper(instance, mRemoteConfigHelperProvider.get());
    PriorityMessagingHelper_MembersInjector.injectMPowerSupportWrapper(instance, mPowerSupportWrapperProvider.get());
    PriorityMessagingHelper_MembersInjector.injectMMinervaMetricsReporter(instance, mMinervaMetricsReporterProvider.get());
    return instance;
  }

  /**
   * Static entry point taking the providers in constructor order.
   */
  public static Factory<PriorityMessagingHelper> create(
      Provider<RemoteConfigHelper> mRemoteConfigHelperProvider, Provider<PowerSupportWrapper> mPowerSupportWrapperProvider, Provider<MinervaMetricsReporter> mMinervaMetricsReporterProvider) {  return new PriorityMessagingHelper_Factory(mRemoteConfigHelperProvider, mPowerSupportWrapperProvider, mMinervaMetricsReporterProvider);}

  /**
   * The result is not an empty object: the constructor still injects all three fields through the
   * application component, and only this factory's providers are skipped.
   */
  public static PriorityMessagingHelper newPriorityMessagingHelper() {  return new PriorityMessagingHelper();}
}
