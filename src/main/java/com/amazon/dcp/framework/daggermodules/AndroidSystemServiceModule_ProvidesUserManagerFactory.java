/*
 * Supplies an AmazonUserManager by passing the provider's Context to the module, which looks up
 * the "user" service and casts it.
 */
package com.amazon.dcp.framework.daggermodules;

import amazon.os.AmazonUserManager;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AndroidSystemServiceModule_ProvidesUserManagerFactory implements Factory<AmazonUserManager> {
    private final AndroidSystemServiceModule module;
    private final Provider<Context> contextProvider;

    public AndroidSystemServiceModule_ProvidesUserManagerFactory(AndroidSystemServiceModule module, Provider<Context> contextProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
    }

    public AmazonUserManager get() {
        // Two failures are possible: the module's cast throws ClassCastException for an object of
        // another type, and a null lookup makes checkNotNull throw NullPointerException.
        return (AmazonUserManager) Preconditions.checkNotNull(this.module.providesUserManager((Context) this.contextProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<AmazonUserManager> create(AndroidSystemServiceModule module, Provider<Context> contextProvider) {
        return new AndroidSystemServiceModule_ProvidesUserManagerFactory(module, contextProvider);
    }
}
