/*
 * Dagger Factory that makes AppNotificationDispatcherFactory objects. It passes its three
 * providers through unresolved, so lookups happen once per dispatcher rather than once per
 * factory.
 */
package com.amazon.device.messaging;

import com.amazon.dcp.framework.DCPLog;
import com.amazon.device.messaging.util.GcmHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AppNotificationDispatcherFactory_Factory implements Factory<AppNotificationDispatcherFactory> {
    private final Provider<ADMIntentSenderFactory> admIntentSenderFactoryProvider;
    private final Provider<DCPLog> logProvider;
    private final Provider<GcmHelper> gcmHelperProvider;

    public AppNotificationDispatcherFactory_Factory(
            Provider<ADMIntentSenderFactory> admIntentSenderFactoryProvider, Provider<DCPLog> logProvider, Provider<GcmHelper> gcmHelperProvider) {  
        this.admIntentSenderFactoryProvider = admIntentSenderFactoryProvider;
        this.logProvider = logProvider;
        this.gcmHelperProvider = gcmHelperProvider;
    }

    @Override public AppNotificationDispatcherFactory get() {  
        // Each get returns a new AppNotificationDispatcherFactory sharing the same three
        // providers. No intent sender factory, log or GCM helper is fetched here, so a failing
        // binding surfaces only when create is later called on the returned factory.
        return new AppNotificationDispatcherFactory(
                admIntentSenderFactoryProvider, logProvider, gcmHelperProvider);
    }

    public static Factory<AppNotificationDispatcherFactory> create(
            Provider<ADMIntentSenderFactory> admIntentSenderFactoryProvider,
            Provider<DCPLog> logProvider,
            Provider<GcmHelper> gcmHelperProvider) {
        // Only wraps the providers; nothing is resolved.
        return new AppNotificationDispatcherFactory_Factory(
                admIntentSenderFactoryProvider, logProvider, gcmHelperProvider);
    }
}
