/*
 * Builds a DCPLog from three providers. On each get call it pulls a config, a printer and device
 * info and passes them to the DCPLog constructor, so nothing is cached here.
 */
package com.amazon.dcp.framework;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DCPLog_Factory implements Factory<DCPLog> {
    private final Provider<DCPLog.Config> configProvider;
    private final Provider<DeviceInfo> deviceInfoProvider;
    private final Provider<DCPLog.Printer> printerProvider;

    /**
     * The constructor takes the printer provider second, though the fields are declared in another
     * order. Callers must follow this parameter order.
     */
    public DCPLog_Factory(Provider<DCPLog.Config> configProvider, Provider<DCPLog.Printer> printerProvider, Provider<DeviceInfo> deviceInfoProvider) {
        this.configProvider = configProvider;
        this.printerProvider = printerProvider;
        this.deviceInfoProvider = deviceInfoProvider;
    }

    @Override // javax.inject.Provider
    public DCPLog get() {
        // The arguments go in the order config, printer, device info, which is the order the
        // DCPLog constructor expects.
        return new DCPLog(this.configProvider.get(), this.printerProvider.get(), this.deviceInfoProvider.get());
    }

    public static Factory<DCPLog> create(Provider<DCPLog.Config> configProvider, Provider<DCPLog.Printer> printerProvider, Provider<DeviceInfo> deviceInfoProvider) {
        return new DCPLog_Factory(configProvider, printerProvider, deviceInfoProvider);
    }
}
