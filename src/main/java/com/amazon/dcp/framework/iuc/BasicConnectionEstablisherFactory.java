/*
 * Constructs a new BasicConnectionEstablisher around the given logger on each create call.
 */
package com.amazon.dcp.framework.iuc;

final class BasicConnectionEstablisherFactory {
    BasicConnectionEstablisher create(ConnectionLogger logger) {
        return new BasicConnectionEstablisher(logger);
    }
}
