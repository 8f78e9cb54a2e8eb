/*
 * Dagger Factory that yields ADMSubscriberFactory objects and hands them the log provider itself
 * rather than a resolved log.
 */
package com.amazon.device.messaging;

import com.amazon.dcp.framework.DCPLog;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ADMSubscriberFactory_Factory implements Factory<ADMSubscriberFactory> {
    private final Provider<DCPLog> dcpLogProvider;

    public ADMSubscriberFactory_Factory(Provider<DCPLog> dcpLogProvider) {
        this.dcpLogProvider = dcpLogProvider;
    }

    @Override public ADMSubscriberFactory get() {
        // Each get builds a new ADMSubscriberFactory around the unresolved provider, so no log is
        // fetched until that factory's create runs.
        return new ADMSubscriberFactory(dcpLogProvider);
    }

    public static Factory<ADMSubscriberFactory> create(Provider<DCPLog> dcpLogProvider) {
        return new ADMSubscriberFactory_Factory(dcpLogProvider);
    }
}
