/*
 * Makes a new ConnectionEstablisherWithIdentification carrying the given user agent string on each
 * create call.
 */
package com.amazon.dcp.framework.iuc;

final class ConnectionEstablisherWithIdentificationFactory {
    ConnectionEstablisherWithIdentification create(String userAgent) {
        return new ConnectionEstablisherWithIdentification(userAgent);
    }
}
