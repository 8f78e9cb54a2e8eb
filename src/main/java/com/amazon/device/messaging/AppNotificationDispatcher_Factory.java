/*
 * Dagger Factory that builds AppNotificationDispatcher objects entirely from providers. This
 * includes the per-message values (API flavor, message id, package name, extras), which
 * AppNotificationDispatcherFactory instead takes as call arguments. get always uses the
 * constructor without ADMMetrics, so no metrics object is passed to dispatchers built here.
 */
package com.amazon.device.messaging;

import android.os.Bundle;

import com.amazon.dcp.framework.DCPLog;
import com.amazon.device.messaging.util.GcmHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AppNotificationDispatcher_Factory implements Factory<AppNotificationDispatcher> {
    private final Provider<ApiFlavor> apiFlavorProvider;
    /**
     * These two String providers have the same type, so swapping them in the constructor call
     * below would still compile but would pass the package name as the message id.
     */
    private final Provider<String> messageIdProvider;
    private final Provider<String> packageNameProvider;
    private final Provider<Bundle> extrasProvider;
    private final Provider<ADMIntentSenderFactory> admIntentSenderFactoryProvider;
    private final Provider<DCPLog> logProvider;
    private final Provider<GcmHelper> gcmHelperProvider;

    public AppNotificationDispatcher_Factory(Provider<ApiFlavor> apiFlavorProvider,
            Provider<String> messageIdProvider, Provider<String> packageNameProvider, Provider<Bundle> extrasProvider,
            Provider<ADMIntentSenderFactory> admIntentSenderFactoryProvider, Provider<DCPLog> logProvider, Provider<GcmHelper> gcmHelperProvider) {  
        this.apiFlavorProvider = apiFlavorProvider;
        this.messageIdProvider = messageIdProvider;
        this.packageNameProvider = packageNameProvider;
        this.extrasProvider = extrasProvider;
        this.admIntentSenderFactoryProvider = admIntentSenderFactoryProvider;
        this.logProvider = logProvider;
        this.gcmHelperProvider = gcmHelperProvider;
    }

    @Override public AppNotificationDispatcher get() {  
        // All seven providers are queried again on every get, in constructor order, and their
        // results are passed straight through.
        return new AppNotificationDispatcher(
                apiFlavorProvider.get(),
                messageIdProvider.get(),
                packageNameProvider.get(),
                extrasProvider.get(),
                admIntentSenderFactoryProvider.get(),
                logProvider.get(),
                gcmHelperProvider.get());
    }

    /**
     * Stores the seven providers unresolved; nothing is fetched until get is called.
     */
    public static Factory<AppNotificationDispatcher> create(
            Provider<ApiFlavor> apiFlavorProvider,
            Provider<String> messageIdProvider,
            Provider<String> packageNameProvider,
            Provider<Bundle> extrasProvider,
            Provider<ADMIntentSenderFactory> admIntentSenderFactoryProvider,
            Provider<DCPLog> logProvider,
            Provider<GcmHelper> gcmHelperProvider) {
        return new AppNotificationDispatcher_Factory(
                apiFlavorProvider,
                messageIdProvider,
                packageNameProvider,
                extrasProvider,
                admIntentSenderFactoryProvider,
                logProvider,
                gcmHelperProvider);
    }
}
