/*
 * Concrete AndroidIntentDescription.Factory that supplies a WakefulIntentSender from a provider to
 * each description it creates, so callers pass only the component details.
 */
package com.amazon.device.messaging;

import android.content.pm.ServiceInfo;

import javax.inject.Provider;

public final class AndroidIntentDescriptionFactory extends AndroidIntentDescription.Factory {
    private final Provider<WakefulIntentSender> senderProvider;

    public AndroidIntentDescriptionFactory(Provider<WakefulIntentSender> senderProvider) {
        this.senderProvider = senderProvider;
    }

    @Override
    public AndroidIntentDescription create(ServiceInfo serviceInfo) {
        // Builds from a ServiceInfo, and queries the sender provider once per call.
        return new AndroidIntentDescription(serviceInfo, this.senderProvider.get());
    }

    @Override
    public AndroidIntentDescription create(AndroidIntentDescription.ComponentType type, String packageName, String className) {
        // Builds from an explicit component type, package name and class name instead of a
        // ServiceInfo.
        return new AndroidIntentDescription(type, packageName, className, this.senderProvider.get());
    }
}
