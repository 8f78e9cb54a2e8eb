/*
 * Dagger factory that builds a MinervaMetricsReporter from a provided Context and DCPLog. Each get
 * call creates a new reporter, and therefore a new Minerva client, unless scoping outside this
 * class caches the result.
 */
package com.amazon.device.messaging.util.metrics;

import android.content.Context;

import com.amazon.dcp.framework.DCPLog;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MinervaMetricsReporter_Factory implements Factory<MinervaMetricsReporter> {
    private final Provider<Context> contextProvider;
    private final Provider<DCPLog> logProvider;

    public MinervaMetricsReporter_Factory(
            Provider<Context> contextProvider, Provider<DCPLog> logProvider) {
        this.contextProvider = contextProvider;
        this.logProvider = logProvider;
    }

    @Override
    public MinervaMetricsReporter get() {
        // A null from either provider makes the reporter constructor throw NullPointerException.
        return new MinervaMetricsReporter(contextProvider.get(), logProvider.get());
    }

    public static Factory<MinervaMetricsReporter> create(
            Provider<Context> contextProvider, Provider<DCPLog> logProvider) {
        return new MinervaMetricsReporter_Factory(contextProvider, logProvider);
    }
}
