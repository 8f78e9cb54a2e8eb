/*
 * AppNotificationDispatcher.Factory that combines per-message arguments from the caller (flavor,
 * message id, package name, extras and optionally metrics) with the intent sender factory, log and
 * GCM helper taken from providers. Each create call queries all three providers afresh.
 */
package com.amazon.device.messaging;

import android.os.Bundle;

import com.amazon.dcp.framework.DCPLog;
import com.amazon.device.messaging.util.GcmHelper;

import javax.inject.Provider;

public final class AppNotificationDispatcherFactory extends AppNotificationDispatcher.Factory {
    private final Provider<ADMIntentSenderFactory> admIntentSenderFactoryProvider;
    private final Provider<DCPLog> logProvider;
    private final Provider<GcmHelper> gcmHelperProvider;

    public AppNotificationDispatcherFactory(Provider<ADMIntentSenderFactory> admIntentSenderFactoryProvider, Provider<DCPLog> logProvider, Provider<GcmHelper> gcmHelperProvider) {
        this.admIntentSenderFactoryProvider = admIntentSenderFactoryProvider;
        this.logProvider = logProvider;
        this.gcmHelperProvider = gcmHelperProvider;
    }

    /**
     * Unlike the metrics overload below, this method is not marked as an override. It builds a
     * dispatcher through the constructor that takes no ADMMetrics argument.
     */
    public AppNotificationDispatcher create(ApiFlavor apiFlavor, String messageId, String packageName, Bundle extras) {
        return new AppNotificationDispatcher(apiFlavor, messageId, packageName, extras, admIntentSenderFactoryProvider.get(), logProvider.get(), gcmHelperProvider.get());
    }

    @Override
    public AppNotificationDispatcher create(ApiFlavor apiFlavor, String messageId, String packageName, Bundle extras,
            ADMMetrics metrics) {
        // In this constructor's argument order, metrics sits between the extras and the injected
        // collaborators.
        return new AppNotificationDispatcher(apiFlavor, messageId, packageName, extras, metrics,
                admIntentSenderFactoryProvider.get(), logProvider.get(), gcmHelperProvider.get());
    }
}
