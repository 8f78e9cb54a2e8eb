/*
 * Fills the metrics reporter field of an ADMRegistrationService that already exists. injectMembers
 * reads the provider and hands the value to the static setter, which the service factory also
 * calls.
 */
package com.amazon.device.messaging;

import com.amazon.device.messaging.util.metrics.MinervaMetricsReporter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ADMRegistrationService_MembersInjector implements MembersInjector<ADMRegistrationService> {
  private final Provider<MinervaMetricsReporter> mMinervaMetricsReporterProvider;

  public ADMRegistrationService_MembersInjector(
      Provider<MinervaMetricsReporter> mMinervaMetricsReporterProvider) {
    this.mMinervaMetricsReporterProvider = mMinervaMetricsReporterProvider;
  }

  public static MembersInjector<ADMRegistrationService> create(
      Provider<MinervaMetricsReporter> mMinervaMetricsReporterProvider) {
    return new ADMRegistrationService_MembersInjector(mMinervaMetricsReporterProvider);
  }

  @Override
  public void injectMembers(ADMRegistrationService instance) {
    // Each call reads the provider again, so injecting the same instance twice replaces the
    // reporter.
    injectMMinervaMetricsReporter(instance, mMinervaMetricsReporterProvider.get());
  }

  /**
   * Writes the field directly, so it must be visible within this package; a null reporter is
   * stored unchanged.
   */
  public static void injectMMinervaMetricsReporter(ADMRegistrationService instance,
      MinervaMetricsReporter mMinervaMetricsReporter) {
    instance.mMinervaMetricsReporter = mMinervaMetricsReporter;
  }
}
