/*
 * Dagger Factory whose get returns a new AndroidIntentDescriptionFactory wired to the stored
 * sender provider.
 */
package com.amazon.device.messaging;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AndroidIntentDescriptionFactory_Factory implements Factory<AndroidIntentDescriptionFactory> {
    private final Provider<WakefulIntentSender> senderProvider;

    public AndroidIntentDescriptionFactory_Factory(Provider<WakefulIntentSender> senderProvider) {
        this.senderProvider = senderProvider;
    }

    @Override public AndroidIntentDescriptionFactory get() {
        // The provider is passed through unresolved, so a sender is fetched only when the returned
        // factory's create methods run, once per description.
        return new AndroidIntentDescriptionFactory(senderProvider);
    }

    public static Factory<AndroidIntentDescriptionFactory> create(
            Provider<WakefulIntentSender> senderProvider) {
        return new AndroidIntentDescriptionFactory_Factory(senderProvider);
    }
}
