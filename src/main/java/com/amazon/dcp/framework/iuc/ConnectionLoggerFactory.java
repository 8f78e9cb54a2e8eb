/*
 * Builds ConnectionLogger objects for the given ConnectionParameters, adding a DCPLog,
 * MetricsCollector and SystemWrapper fetched from providers at each create call; the parameters
 * vary per call, while the other three come from the stored providers.
 */
package com.amazon.dcp.framework.iuc;

import com.amazon.dcp.framework.DCPLog;
import com.amazon.dcp.framework.SystemWrapper;
import com.amazon.dcp.metrics.legacy.MetricsCollector;

import javax.inject.Provider;

public final class ConnectionLoggerFactory {

    private final Provider<DCPLog> logProvider;
    private final Provider<MetricsCollector> collectorProvider;
    private final Provider<SystemWrapper> systemProvider;

    public ConnectionLoggerFactory(Provider<DCPLog> logProvider, Provider<MetricsCollector> collectorProvider, Provider<SystemWrapper> systemProvider) {
        this.logProvider = logProvider;
        this.collectorProvider = collectorProvider;
        this.systemProvider = systemProvider;
    }

    public ConnectionLogger create(ConnectionParameters params) {
        // The providers are resolved on each call, so every logger receives whatever they return
        // at that moment.
        return new ConnectionLogger(params, this.logProvider.get(), this.collectorProvider.get(), this.systemProvider.get());
    }
}
