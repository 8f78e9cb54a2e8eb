/*
 * Stand-in for the device's communication service client (outside code, not served by any
 * registry): the manager of the connections to the cloud gateway.
 */
package amazon.communication;

public interface CommunicationManager {
}
