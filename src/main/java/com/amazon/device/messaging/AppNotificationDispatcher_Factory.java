package com.amazon.device.messaging;

import android.os.Bundle;

import com.amazon.dcp.framework.DCPLog;
import com.amazon.device.messaging.util.GcmHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds AppNotificationDispatcher with every argument, including the per-message flavor and
 * extras, taken from injected providers rather than from a caller.
 */
public final class AppNotificationDispatcher_Factory implements Factory<AppNotificationDispatcher> {
    private final Provider<ApiFlavor> apiFlavorProvider;
    private final Provider<String> messageIdAndPackageNameProvider;
    private final Provider<Bundle> extrasProvider;
    private final Provider<ADMIntentSenderFactory> admIntentSenderFactoryProvider;
    private final Provider<DCPLog> logProvider;
    private final Provider<GcmHelper> gcmHelperProvider;

    public AppNotificationDispatcher_Factory(Provider<ApiFlavor> apiFlavorProvider,
            Provider<String> messageIdAndPackageNameProvider, Provider<Bundle> extrasProvider,
            Provider<ADMIntentSenderFactory> admIntentSenderFactoryProvider, Provider<DCPLog> logProvider, Provider<GcmHelper> gcmHelperProvider) {  
        this.apiFlavorProvider = apiFlavorProvider;
        this.messageIdAndPackageNameProvider = messageIdAndPackageNameProvider;
        this.extrasProvider = extrasProvider;
        this.admIntentSenderFactoryProvider = admIntentSenderFactoryProvider;
        this.logProvider = logProvider;
        this.gcmHelperProvider = gcmHelperProvider;
    }

    /**
     * Providers are resolved on each call, so each dispatcher reflects the values they return at
     * that moment.
     */
    @Override public AppNotificationDispatcher get() {  
        return new AppNotificationDispatcher(
                apiFlavorProvider.get(),
                messageIdAndPackageNameProvider.get(),
                messageIdAndPackageNameProvider.get(),
                extrasProvider.get(),
                admIntentSenderFactoryProvider.get(),
                logProvider.get(),
                gcmHelperProvider.get());
    }

    /**
     * Stores the six providers unresolved; nothing is fetched until get is called.
     */
    public static Factory<AppNotificationDispatcher> create(
            Provider<ApiFlavor> apiFlavorProvider,
            Provider<String> messageIdAndPackageNameProvider,
            Provider<Bundle> extrasProvider,
            Provider<ADMIntentSenderFactory> admIntentSenderFactoryProvider,
            Provider<DCPLog> logProvider,
            Provider<GcmHelper> gcmHelperProvider) {
        return new AppNotificationDispatcher_Factory(
                apiFlavorProvider,
                messageIdAndPackageNameProvider,
                extrasProvider,
                admIntentSenderFactoryProvider,
                logProvider,
                gcmHelperProvider);
    }
}
