/*
 * Sets the content resolver field on a ContentProviderClientFactory that already exists, taking
 * the value from a Provider. The object can then be built first and filled in later through the
 * framework component.
 */
package com.amazon.dcp.framework;

import android.content.ContentResolver;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ContentProviderClientFactory_MembersInjector implements MembersInjector<ContentProviderClientFactory> {
    private final Provider<ContentResolver> mContentResolverProvider;

    public ContentProviderClientFactory_MembersInjector(Provider<ContentResolver> contentResolverProvider) {
        this.mContentResolverProvider = contentResolverProvider;
    }

    public static MembersInjector<ContentProviderClientFactory> create(Provider<ContentResolver> contentResolverProvider) {
        return new ContentProviderClientFactory_MembersInjector(contentResolverProvider);
    }

    @Override // dagger.MembersInjector
    public void injectMembers(ContentProviderClientFactory contentProviderClientFactory) {
        // Each call asks the provider again. Every injected object gets whatever that provider
        // returns at that moment.
        injectMContentResolver(contentProviderClientFactory, this.mContentResolverProvider.get());
    }

    /**
     * This writes the field directly, so the field must be visible from this package. A null
     * resolver is stored as is.
     */
    public static void injectMContentResolver(ContentProviderClientFactory contentProviderClientFactory, ContentResolver contentResolver) {
        contentProviderClientFactory.mContentResolver = contentResolver;
    }
}
