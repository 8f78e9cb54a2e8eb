/*
 * Builds a TrustedPackageManager from the current package name and a package manager. Both are
 * pulled from their providers on each get call, so nothing is cached.
 */
package com.amazon.dcp.framework;

import amazon.content.pm.AmazonPackageManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TrustedPackageManager_Factory implements Factory<TrustedPackageManager> {
    /**
     * The type here is a plain String, so the caller must pass the provider for the current
     * package name. The type alone does not tell it apart from other strings.
     */
    private final Provider<String> currentPackageNameProvider;
    private final Provider<AmazonPackageManager> packageManagerProvider;

    public TrustedPackageManager_Factory(Provider<String> currentPackageNameProvider, Provider<AmazonPackageManager> packageManagerProvider) {
        this.currentPackageNameProvider = currentPackageNameProvider;
        this.packageManagerProvider = packageManagerProvider;
    }

    @Override // javax.inject.Provider
    public TrustedPackageManager get() {
        // The package name goes first and the package manager second, which is the order the
        // TrustedPackageManager constructor expects.
        return new TrustedPackageManager(this.currentPackageNameProvider.get(), this.packageManagerProvider.get());
    }

    public static Factory<TrustedPackageManager> create(Provider<String> currentPackageNameProvider, Provider<AmazonPackageManager> packageManagerProvider) {
        return new TrustedPackageManager_Factory(currentPackageNameProvider, packageManagerProvider);
    }
}
