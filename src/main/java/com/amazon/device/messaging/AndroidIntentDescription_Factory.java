/*
 * Dagger Factory that builds AndroidIntentDescription objects from a provided ServiceInfo and
 * sender. It uses the constructor that takes a ServiceInfo rather than the one taking component
 * type, package name and class name.
 */
package com.amazon.device.messaging;

import android.content.pm.ServiceInfo;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AndroidIntentDescription_Factory implements Factory<AndroidIntentDescription> {
    private final Provider<ServiceInfo> serviceInfoProvider;
    private final Provider<WakefulIntentSender> senderProvider;

    public AndroidIntentDescription_Factory(Provider<ServiceInfo> serviceInfoProvider,
            Provider<WakefulIntentSender> senderProvider) {
        this.serviceInfoProvider = serviceInfoProvider;
        this.senderProvider = senderProvider;
    }

    @Override public AndroidIntentDescription get() {
        // Both providers are queried on every get, ServiceInfo first, so each description reflects
        // whatever the providers return for that call.
        return new AndroidIntentDescription(serviceInfoProvider.get(), senderProvider.get());
    }

    public static Factory<AndroidIntentDescription> create(
            Provider<ServiceInfo> serviceInfoProvider, Provider<WakefulIntentSender> senderProvider) {
        // Only wraps the two providers; nothing is resolved here.
        return new AndroidIntentDescription_Factory(serviceInfoProvider, senderProvider);
    }
}
