/*
 * Supplies a ContentResolver by asking the context provider for a Context on each get() and
 * handing it to the module, which returns that context's resolver.
 */
package com.amazon.dcp.framework.daggermodules;

import android.content.ContentResolver;
import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AndroidDefaultsModule_ProvidesContentResolverFactory implements Factory<ContentResolver> {
    private final AndroidDefaultsModule module;
    private final Provider<Context> contextProvider;

    public AndroidDefaultsModule_ProvidesContentResolverFactory(AndroidDefaultsModule module, Provider<Context> contextProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
    }

    public ContentResolver get() {
        // If the module returns null, checkNotNull throws NullPointerException with this message
        // rather than injecting null.
        return (ContentResolver) Preconditions.checkNotNull(this.module.providesContentResolver((Context) this.contextProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Static entry point that builds the same object as the constructor and returns it typed as
     * Factory.
     */
    public static Factory<ContentResolver> create(AndroidDefaultsModule module, Provider<Context> contextProvider) {
        return new AndroidDefaultsModule_ProvidesContentResolverFactory(module, contextProvider);
    }
}
