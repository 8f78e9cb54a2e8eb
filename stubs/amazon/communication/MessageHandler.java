/*
 * Stand-in for the device's communication service client (outside code, not served by any
 * registry). See LocalGateway for what this host runs in its place.
 */
package amazon.communication;

import amazon.communication.identity.EndpointIdentity;

public interface MessageHandler {
    void onMessage(EndpointIdentity source, Message message);

    void onMessageFragment(EndpointIdentity source, int fragmentId, Message message, boolean lastFragment);
}
