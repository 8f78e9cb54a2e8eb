/*
 * Supplies a DownloadManager by calling the module's "download" lookup with a Context taken from
 * the provider on each get().
 */
package com.amazon.dcp.framework.daggermodules;

import android.app.DownloadManager;
import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AndroidSystemServiceModule_ProvidesDownloadManagerFactory implements Factory<DownloadManager> {
    private final AndroidSystemServiceModule module;
    private final Provider<Context> contextProvider;

    public AndroidSystemServiceModule_ProvidesDownloadManagerFactory(AndroidSystemServiceModule module, Provider<Context> contextProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
    }

    public DownloadManager get() {
        // The provider is asked first and then the module. A null from the lookup makes
        // checkNotNull throw NullPointerException.
        return (DownloadManager) Preconditions.checkNotNull(this.module.providesDownloadManager((Context) this.contextProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Static creator that takes the same two inputs as the constructor.
     */
    public static Factory<DownloadManager> create(AndroidSystemServiceModule module, Provider<Context> contextProvider) {
        return new AndroidSystemServiceModule_ProvidesDownloadManagerFactory(module, contextProvider);
    }
}
