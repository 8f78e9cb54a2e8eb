/*
 * Supplies a DropBoxManager: every get() pulls a Context from the provider and asks the module to
 * look up the "dropbox" service on it.
 */
package com.amazon.dcp.framework.daggermodules;

import android.content.Context;
import android.os.DropBoxManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AndroidSystemServiceModule_ProvidesDropBoxManagerFactory implements Factory<DropBoxManager> {
    private final AndroidSystemServiceModule module;
    /**
     * Consulted once per get() and never in the constructor.
     */
    private final Provider<Context> contextProvider;

    public AndroidSystemServiceModule_ProvidesDropBoxManagerFactory(AndroidSystemServiceModule module, Provider<Context> contextProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
    }

    public DropBoxManager get() {
        // Rather than passing null on, checkNotNull throws NullPointerException with this message
        // when the lookup returns null.
        return (DropBoxManager) Preconditions.checkNotNull(this.module.providesDropBoxManager((Context) this.contextProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<DropBoxManager> create(AndroidSystemServiceModule module, Provider<Context> contextProvider) {
        return new AndroidSystemServiceModule_ProvidesDropBoxManagerFactory(module, contextProvider);
    }
}
