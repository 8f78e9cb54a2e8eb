/*
 * Builds a DCPLog.Printer from a config provider. Each get call asks the provider for a config and
 * wraps it in a new Printer, so this class keeps no printer of its own.
 */
package com.amazon.dcp.framework;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DCPLog_Printer_Factory implements Factory<DCPLog.Printer> {
    private final Provider<DCPLog.Config> configProvider;

    public DCPLog_Printer_Factory(Provider<DCPLog.Config> configProvider) {
        this.configProvider = configProvider;
    }

    @Override // javax.inject.Provider
    public DCPLog.Printer get() {
        return new DCPLog.Printer(this.configProvider.get());
    }

    public static Factory<DCPLog.Printer> create(Provider<DCPLog.Config> configProvider) {
        return new DCPLog_Printer_Factory(configProvider);
    }
}
