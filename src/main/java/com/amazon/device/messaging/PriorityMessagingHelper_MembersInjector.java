/*
 * Fills the three dependency fields of an already constructed PriorityMessagingHelper from
 * providers held since construction. injectMembers asks each provider for a value at the moment of
 * the call and hands it to a static setter. The static setters can also be called on their own,
 * with any value, by code that builds the helper itself.
 */
package com.amazon.device.messaging;

import com.amazon.device.messaging.util.RemoteConfigHelper;
import com.amazon.device.messaging.util.metrics.MinervaMetricsReporter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PriorityMessagingHelper_MembersInjector implements MembersInjector<PriorityMessagingHelper>
{
  private final Provider<RemoteConfigHelper> mRemoteConfigHelperProvider;
  private final Provider<PowerSupportWrapper> mPowerSupportWrapperProvider;
  private final Provider<MinervaMetricsReporter> mMinervaMetricsReporterProvider;

  public PriorityMessagingHelper_MembersInjector(Provider<RemoteConfigHelper> remoteConfigHelperProvider, Provider<PowerSupportWrapper> powerSupportWrapperProvider, Provider<MinervaMetricsReporter> minervaMetricsReporterProvider)
  {
    this.mRemoteConfigHelperProvider = remoteConfigHelperProvider;
    this.mPowerSupportWrapperProvider = powerSupportWrapperProvider;
    this.mMinervaMetricsReporterProvider = minervaMetricsReporterProvider;
  }

  public static MembersInjector<PriorityMessagingHelper> create(Provider<RemoteConfigHelper> remoteConfigHelperProvider, Provider<PowerSupportWrapper> powerSupportWrapperProvider, Provider<MinervaMetricsReporter> minervaMetricsReporterProvider)
  {
    return new PriorityMessagingHelper_MembersInjector(remoteConfigHelperProvider, powerSupportWrapperProvider, minervaMetricsReporterProvider);
  }

  /**
   * Reads the providers in a fixed order (remote config, power support, metrics) and writes
   * straight into the fields. A helper used before this call has not received these values. If a
   * provider throws, the fields after it are left unassigned.
   */
  public void injectMembers(PriorityMessagingHelper helper)
  {
    injectMRemoteConfigHelper(helper, this.mRemoteConfigHelperProvider.get());
    injectMPowerSupportWrapper(helper, this.mPowerSupportWrapperProvider.get());
    injectMMinervaMetricsReporter(helper, this.mMinervaMetricsReporterProvider.get());
  }

  public static void injectMRemoteConfigHelper(PriorityMessagingHelper instance, RemoteConfigHelper remoteConfigHelper)
  {
    instance.mRemoteConfigHelper = remoteConfigHelper;
  }

  public static void injectMPowerSupportWrapper(PriorityMessagingHelper instance, PowerSupportWrapper powerSupportWrapper)
  {
    instance.mPowerSupportWrapper = powerSupportWrapper;
  }

  public static void injectMMinervaMetricsReporter(PriorityMessagingHelper instance, MinervaMetricsReporter minervaMetricsReporter)
  {
    instance.mMinervaMetricsReporter = minervaMetricsReporter;
  }
}
