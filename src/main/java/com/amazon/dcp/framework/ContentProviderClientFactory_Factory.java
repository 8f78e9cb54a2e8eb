/*
 * Produces ContentProviderClientFactory instances by constructing one and then setting its
 * mContentResolver from the provider. The class's own constructor already runs its component
 * injection, so each instance is injected twice, first by that step and then here.
 */
package com.amazon.dcp.framework;

import android.content.ContentResolver;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ContentProviderClientFactory_Factory implements Factory<ContentProviderClientFactory> {
  private final Provider<ContentResolver> mContentResolverProvider;

  public ContentProviderClientFactory_Factory(
      Provider<ContentResolver> mContentResolverProvider) {
    this.mContentResolverProvider = mContentResolverProvider;
  }

  @Override
  public ContentProviderClientFactory get() {
    ContentProviderClientFactory instance = newContentProviderClientFactory();
    // This replaces any resolver the constructor's injection stored; if that step left the field
    // null, the error has already been logged, even though a resolver is set here.
    ContentProviderClientFactory_MembersInjector.injectMContentResolver(instance, mContentResolverProvider.get());
    return instance;
  }

  public static Factory<ContentProviderClientFactory> create(
      Provider<ContentResolver> mContentResolverProvider) {
    return new ContentProviderClientFactory_Factory(mContentResolverProvider);
  }

  /**
   * Running this constructor triggers the class's own component injection and its null check.
   */
  public static ContentProviderClientFactory newContentProviderClientFactory() {
    return new ContentProviderClientFactory();
  }
}
