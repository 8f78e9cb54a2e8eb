/*
 * Creates a GCMIntentSender for a given package name and action. It keeps providers rather than
 * resolved objects, so each create() call fetches the PackageManager and WakefulIntentSender at
 * that moment.
 */
package com.google.android.c2dm;

import android.content.pm.PackageManager;

import com.amazon.device.messaging.WakefulIntentSender;

import javax.inject.Provider;

public class GCMIntentSenderFactory extends GCMIntentSender.Factory {
    private final Provider<PackageManager> packageManagerProvider;
    private final Provider<WakefulIntentSender> senderProvider;

    public GCMIntentSenderFactory(final Provider<PackageManager> packageManagerProvider,
            final Provider<WakefulIntentSender> senderProvider)
    {
        this.packageManagerProvider = packageManagerProvider;
        this.senderProvider = senderProvider;
    }

    @Override
    public GCMIntentSender create(final String packageName, final String action)
    {
        // Arguments go in order package name, then action.
        return new GCMIntentSender(packageName, action, packageManagerProvider.get(), senderProvider.get());
    }
}
