/*
 * Supplies a PackageManager by getting the Application from its provider on each get() and asking
 * the module for its package manager.
 */
package com.amazon.dcp.framework.daggermodules;

import android.app.Application;
import android.content.pm.PackageManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AndroidDefaultsModule_ProvidesPackageManagerFactory implements Factory<PackageManager> {
    private final AndroidDefaultsModule module;
    /**
     * Provides an Application rather than a plain Context, which matches the parameter the module
     * method takes for this object.
     */
    private final Provider<Application> applicationProvider;

    public AndroidDefaultsModule_ProvidesPackageManagerFactory(AndroidDefaultsModule module, Provider<Application> applicationProvider) {
        this.module = module;
        this.applicationProvider = applicationProvider;
    }

    public PackageManager get() {
        // A null result throws NullPointerException with the given message instead of reaching
        // dependents.
        return (PackageManager) Preconditions.checkNotNull(this.module.providesPackageManager((Application) this.applicationProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<PackageManager> create(AndroidDefaultsModule module, Provider<Application> applicationProvider) {
        return new AndroidDefaultsModule_ProvidesPackageManagerFactory(module, applicationProvider);
    }
}
