/*
 * Wraps a caller-supplied ExternalConnectionFactory and logger into a new
 * ConnectionEstablisherWithExternalConnectionFactory on each create call; the factory itself holds
 * no state.
 */
package com.amazon.dcp.framework.iuc;

final class ConnectionEstablisherWithExternalConnectionFactoryFactory {
    ConnectionEstablisherWithExternalConnectionFactory create(ExternalConnectionFactory internalFactory, ConnectionLogger logger) {
        return new ConnectionEstablisherWithExternalConnectionFactory(internalFactory, logger);
    }
}
