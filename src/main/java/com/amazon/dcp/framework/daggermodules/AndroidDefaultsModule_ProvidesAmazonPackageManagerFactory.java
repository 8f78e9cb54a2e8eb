/*
 * Supplies an AmazonPackageManager to the injection graph by fetching a Context from its provider
 * on each get() and passing it to the module method.
 */
package com.amazon.dcp.framework.daggermodules;

import amazon.content.pm.AmazonPackageManager;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AndroidDefaultsModule_ProvidesAmazonPackageManagerFactory implements Factory<AmazonPackageManager> {
    private final AndroidDefaultsModule module;
    private final Provider<Context> contextProvider;

    public AndroidDefaultsModule_ProvidesAmazonPackageManagerFactory(AndroidDefaultsModule module, Provider<Context> contextProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
    }

    public AmazonPackageManager get() {
        // A null from the module makes checkNotNull throw NullPointerException with this message.
        // A package manager of the wrong type fails before that, inside the module's cast.
        return (AmazonPackageManager) Preconditions.checkNotNull(this.module.providesAmazonPackageManager((Context) this.contextProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<AmazonPackageManager> create(AndroidDefaultsModule module, Provider<Context> contextProvider) {
        return new AndroidDefaultsModule_ProvidesAmazonPackageManagerFactory(module, contextProvider);
    }
}
