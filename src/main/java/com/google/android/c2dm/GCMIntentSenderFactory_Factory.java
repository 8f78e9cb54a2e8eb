/*
 * Supplies GCMIntentSenderFactory objects to dependency injection, and each get() call builds a
 * new one.
 */
package com.google.android.c2dm;

import android.content.pm.PackageManager;

import com.amazon.device.messaging.WakefulIntentSender;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GCMIntentSenderFactory_Factory implements Factory<GCMIntentSenderFactory> {

    private final Provider<PackageManager> packageManagerProvider;
    private final Provider<WakefulIntentSender> senderProvider;

    public GCMIntentSenderFactory_Factory(Provider<PackageManager> packageManagerProvider, Provider<WakefulIntentSender> senderProvider) {

        this.packageManagerProvider = packageManagerProvider;
        this.senderProvider = senderProvider;
    }

    @Override
    public GCMIntentSenderFactory get() {

        // The providers themselves are handed over, not their values, so the PackageManager and
        // WakefulIntentSender are resolved later, once per GCMIntentSenderFactory.create call.
        return new GCMIntentSenderFactory(packageManagerProvider, senderProvider);
    }

    /**
     * Only wraps the two providers, and nothing is fetched from them yet.
     */
    public static Factory<GCMIntentSenderFactory> create(Provider<PackageManager> packageManagerProvider, Provider<WakefulIntentSender> senderProvider) {

        return new GCMIntentSenderFactory_Factory(packageManagerProvider, senderProvider);
    }
}
