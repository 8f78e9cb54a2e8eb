/*
 * Stand-in for the device's communication service client (outside code, not served by any
 * registry). See LocalGateway for what this host runs in its place.
 */
package amazon.communication;

import amazon.communication.connection.Connection;
import amazon.communication.connection.Policy;
import amazon.communication.identity.EndpointIdentity;

public interface CommunicationManager {
    void registerMessageHandler(int channel, MessageHandler handler) throws CommunicationBaseException;

    void deregisterMessageHandler(int channel) throws CommunicationBaseException;

    Connection acquireConnectedConnection(EndpointIdentity destination, Policy policy,
            Connection.ConnectionListener listener, int timeoutMs)
            throws ConnectionAcquisitionFailedException, MissingCredentialsException;
}
