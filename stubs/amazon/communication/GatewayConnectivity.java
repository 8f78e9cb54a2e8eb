/*
 * Stand-in for the device's communication service client (outside code, not served by any
 * registry). See LocalGateway for what this host runs in its place.
 */
package amazon.communication;

import amazon.communication.connection.ConnectionClosedDetails;

public interface GatewayConnectivity {
    /** 2 when the gateway connection is up, 0 when it is not. */
    int getGatewayConnectionState() throws TCommServiceDownException;

    void registerGatewayConnectivityMonitor(GatewayConnectivityMonitor monitor) throws TCommServiceDownException;

    void deregisterGatewayConnectivityMonitor(GatewayConnectivityMonitor monitor);

    interface GatewayConnectivityMonitor {
        void onGatewayConnectionEstablished();

        void onGatewayConnectionClosed(ConnectionClosedDetails details);
    }
}
