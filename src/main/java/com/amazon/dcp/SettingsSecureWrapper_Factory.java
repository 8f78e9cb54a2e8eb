/*
 * Builds a new SettingsSecureWrapper on every get() by passing it the resolver taken from the
 * provider, so this is constructor injection.
 */
package com.amazon.dcp;

import android.content.ContentResolver;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SettingsSecureWrapper_Factory implements Factory<SettingsSecureWrapper> {
  private final Provider<ContentResolver> contentResolverProvider;

  public SettingsSecureWrapper_Factory(Provider<ContentResolver> contentResolverProvider) {
    this.contentResolverProvider = contentResolverProvider;
  }

  @Override
  public SettingsSecureWrapper get() {
    // The provider is queried on each call, so whether wrappers share one resolver depends on how
    // it is bound.
    return new SettingsSecureWrapper(contentResolverProvider.get());
  }

  /**
   * Static shorthand for the constructor.
   */
  public static Factory<SettingsSecureWrapper> create(
      Provider<ContentResolver> contentResolverProvider) {
    return new SettingsSecureWrapper_Factory(contentResolverProvider);
  }
}
