/*
 * Creates ConnectionEstablisherWithRetry objects from a caller's retry count and logger, fetching
 * the DCPLog from the provider at each create call rather than when this factory is built.
 */
package com.amazon.dcp.framework.iuc;

import com.amazon.dcp.framework.DCPLog;

import javax.inject.Provider;

public final class ConnectionEstablisherWithRetryFactory {

    private final Provider<DCPLog> logProvider;

    public ConnectionEstablisherWithRetryFactory(Provider<DCPLog> logProvider) {
        this.logProvider = logProvider;
    }

    public ConnectionEstablisherWithRetry create(int retryAttempts, ConnectionLogger logger) {
        return new ConnectionEstablisherWithRetry(retryAttempts, logger, this.logProvider.get());
    }
}
