/*
 * Creates ADMRegistrationService instances. get() calls the no-argument constructor, then stores a
 * MinervaMetricsReporter from its provider through ADMRegistrationService_MembersInjector. The
 * reporter is assigned only after construction, so the constructor sees it unset.
 */
package com.amazon.device.messaging;

import com.amazon.device.messaging.util.metrics.MinervaMetricsReporter;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ADMRegistrationService_Factory implements Factory<ADMRegistrationService> {
  private final Provider<MinervaMetricsReporter> mMinervaMetricsReporterProvider;

  public ADMRegistrationService_Factory(
      Provider<MinervaMetricsReporter> mMinervaMetricsReporterProvider) {
    this.mMinervaMetricsReporterProvider = mMinervaMetricsReporterProvider;
  }

  @Override
  public ADMRegistrationService get() {
    ADMRegistrationService instance = newADMRegistrationService();
    ADMRegistrationService_MembersInjector.injectMMinervaMetricsReporter(
        instance, mMinervaMetricsReporterProvider.get());
    return instance;
  }

  public static Factory<ADMRegistrationService> create(
      Provider<MinervaMetricsReporter> mMinervaMetricsReporterProvider) {
    return new ADMRegistrationService_Factory(mMinervaMetricsReporterProvider);
  }

  /**
   * Returns an instance that has no reporter until injection runs on it.
   */
  public static ADMRegistrationService newADMRegistrationService() {
    return new ADMRegistrationService();
  }
}
