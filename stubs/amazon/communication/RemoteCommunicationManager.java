/*
 * Stand-in for the device's communication service client (outside code, not served by any
 * registry). See LocalGateway for what this host runs in its place.
 */
package amazon.communication;

public interface RemoteCommunicationManager extends CommunicationManager {
    void registerServiceConnectivityListener(ServiceConnectivityListener listener);

    void deregisterServiceConnectivityListener(ServiceConnectivityListener listener);
}
