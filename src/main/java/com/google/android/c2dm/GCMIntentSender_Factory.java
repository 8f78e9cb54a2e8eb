/*
 * Supplies GCMIntentSender objects to dependency injection, resolving every provider afresh on
 * each get() call, with one String provider feeding both the package name and the action.
 */
package com.google.android.c2dm;

import android.content.pm.PackageManager;

import com.amazon.device.messaging.WakefulIntentSender;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GCMIntentSender_Factory implements Factory<GCMIntentSender> {

    private final Provider<String> actionAndPackageNameProvider;
    private final Provider<PackageManager> packageManagerProvider;
    private final Provider<WakefulIntentSender> senderProvider;

    public GCMIntentSender_Factory(Provider<String> actionAndPackageNameProvider, Provider<PackageManager> packageManagerProvider, Provider<WakefulIntentSender> senderProvider) {

        this.actionAndPackageNameProvider = actionAndPackageNameProvider;
        this.packageManagerProvider = packageManagerProvider;
        this.senderProvider = senderProvider;
    }

    @Override
    public GCMIntentSender get() {

        // The string provider is called twice, first for the package-name slot and then for the
        // action slot. Both values match only if the provider returns the same string each time.
        // The package manager and sender are fetched after those two.
        return new GCMIntentSender(actionAndPackageNameProvider.get(), actionAndPackageNameProvider.get(), packageManagerProvider.get(), senderProvider.get());
    }

    public static Factory<GCMIntentSender> create(Provider<String> actionAndPackageNameProvider, Provider<PackageManager> packageManagerProvider, Provider<WakefulIntentSender> senderProvider) {

        return new GCMIntentSender_Factory(actionAndPackageNameProvider, packageManagerProvider, senderProvider);
    }
}
