/*
 * Dagger members injector for RESTUrlBuilder that hands over the MetricNameGenerator provider
 * itself instead of a resolved generator.
 */
package com.amazon.dcp.framework.iuc;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RESTUrlBuilder_MembersInjector implements MembersInjector<RESTUrlBuilder> {
  private final Provider<MetricNameGenerator> mMetricNameGeneratorProvider;

  public RESTUrlBuilder_MembersInjector(
      Provider<MetricNameGenerator> mMetricNameGeneratorProvider) {
    this.mMetricNameGeneratorProvider = mMetricNameGeneratorProvider;
  }

  public static MembersInjector<RESTUrlBuilder> create(
      Provider<MetricNameGenerator> mMetricNameGeneratorProvider) {
    return new RESTUrlBuilder_MembersInjector(mMetricNameGeneratorProvider);
  }

  @Override
  public void injectMembers(RESTUrlBuilder instance) {
    // Passes the Provider object, not provider.get(), so no MetricNameGenerator is created at
    // injection time. RESTUrlBuilder can obtain one later, possibly a new one for each call to
    // get().
    injectMMetricNameGeneratorProvider(instance, mMetricNameGeneratorProvider);
  }

  public static void injectMMetricNameGeneratorProvider(RESTUrlBuilder instance,
      Provider<MetricNameGenerator> mMetricNameGeneratorProvider) {
    instance.mMetricNameGeneratorProvider = mMetricNameGeneratorProvider;
  }
}
