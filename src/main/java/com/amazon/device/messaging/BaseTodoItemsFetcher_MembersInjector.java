/*
 * Copies four dependencies into a BaseTodoItemsFetcher's fields, each pulled from its own
 * Provider. The generated component calls create once with the providers and then calls
 * injectMembers for each fetcher instance. Each static inject method sets a single field and can
 * also be called on its own. The fetcher fields must be visible to this package because they are
 * assigned directly.
 */
package com.amazon.device.messaging;

import com.amazon.dcp.framework.DCPLog;
import com.amazon.dcp.framework.iuc.InstrumentedURLConnection;
import com.amazon.dcp.framework.iuc.MetricNameGenerator;
import com.amazon.device.messaging.util.RemoteConfigHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BaseTodoItemsFetcher_MembersInjector implements MembersInjector<BaseTodoItemsFetcher> {
    private final Provider<InstrumentedURLConnection.Builder.Factory> mConnectionBuilderFactoryProvider;

    private final Provider<DCPLog> mLogProvider;

    private final Provider<MetricNameGenerator> mMetricNameGeneratorProvider;

    private final Provider<RemoteConfigHelper> mRemoteConfigHelperProvider;

    /**
     * Parameter order (connection factory, metric name generator, log, remote config) differs from
     * the field declaration order, so callers must follow this signature rather than the field
     * layout.
     */
    public BaseTodoItemsFetcher_MembersInjector(Provider<InstrumentedURLConnection.Builder.Factory> connectionBuilderFactoryProvider, Provider<MetricNameGenerator> metricNameGeneratorProvider, Provider<DCPLog> logProvider, Provider<RemoteConfigHelper> remoteConfigHelperProvider) {

        this.mConnectionBuilderFactoryProvider = connectionBuilderFactoryProvider;
        this.mMetricNameGeneratorProvider = metricNameGeneratorProvider;

        this.mLogProvider = logProvider;
        this.mRemoteConfigHelperProvider = remoteConfigHelperProvider;
    }

    public static MembersInjector<BaseTodoItemsFetcher> create(Provider<InstrumentedURLConnection.Builder.Factory> connectionBuilderFactoryProvider, Provider<MetricNameGenerator> metricNameGeneratorProvider, Provider<DCPLog> logProvider, Provider<RemoteConfigHelper> remoteConfigHelperProvider) {

        return new BaseTodoItemsFetcher_MembersInjector(
            connectionBuilderFactoryProvider,
            metricNameGeneratorProvider,

            logProvider,
            remoteConfigHelperProvider

        );
    }

    @Override
    public void injectMembers(BaseTodoItemsFetcher instance) {
        // Each call asks every provider again, so whether instances are shared depends on the
        // providers' scopes, not on this class. Fields are set in the same order as the
        // constructor parameters.
        injectMConnectionBuilderFactory(instance, mConnectionBuilderFactoryProvider.get());
        injectMMetricNameGenerator(instance, mMetricNameGeneratorProvider.get());

        injectMLog(instance, mLogProvider.get());
        injectMRemoteConfigHelper(instance, mRemoteConfigHelperProvider.get());

    }

    /**
     * Overwrites the field unconditionally, including with null if the provider returned null.
     */
    public static void injectMConnectionBuilderFactory(BaseTodoItemsFetcher instance, InstrumentedURLConnection.Builder.Factory mConnectionBuilderFactory) {
        instance.mConnectionBuilderFactory = mConnectionBuilderFactory;
    }

    public static void injectMMetricNameGenerator(BaseTodoItemsFetcher instance, MetricNameGenerator mMetricNameGenerator) {
        instance.mMetricNameGenerator = mMetricNameGenerator;
    }

    public static void injectMLog(BaseTodoItemsFetcher instance, DCPLog mLog) {
        instance.mLog = mLog;
    }

    public static void injectMRemoteConfigHelper(BaseTodoItemsFetcher instance, RemoteConfigHelper mRemoteConfigHelper) {
        instance.mRemoteConfigHelper = mRemoteConfigHelper;
    }
}
