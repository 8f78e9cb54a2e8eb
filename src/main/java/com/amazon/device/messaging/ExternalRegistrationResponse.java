/*
 * Describes a registration by a transport name and that transport's identifier.
 */
package com.amazon.device.messaging;

public interface ExternalRegistrationResponse {
    String getTransport();
    String getTransportId();
}
