/*
 * Supplies SenderTransmogrifier.Factory objects to dependency injection, building a new one on
 * every get() call.
 */
package com.google.android.c2dm;

import android.content.pm.PackageManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SenderTransmogrifier_Factory_Factory implements Factory<SenderTransmogrifier.Factory> {

    private final Provider<PackageManager> packageManagerProvider;
    private final Provider<String> senderPathProvider;

    public SenderTransmogrifier_Factory_Factory(Provider<PackageManager> packageManagerProvider, Provider<String> senderPathProvider) {

        this.packageManagerProvider = packageManagerProvider;
        this.senderPathProvider = senderPathProvider;
    }

    @Override
    public SenderTransmogrifier.Factory get() {

        // Unlike GCMIntentSenderFactory_Factory, both dependencies are resolved here, so each
        // returned factory keeps the PackageManager and sender path string current at the time of
        // this call.
        return new SenderTransmogrifier.Factory(packageManagerProvider.get(), senderPathProvider.get());
    }

    /**
     * Only stores the providers, and nothing is fetched until get().
     */
    public static Factory<SenderTransmogrifier.Factory> create(Provider<PackageManager> packageManagerProvider, Provider<String> senderPathProvider) {

        return new SenderTransmogrifier_Factory_Factory(packageManagerProvider, senderPathProvider);
    }
}
