/*
 * Stand-in for the device's communication service client (outside code, not served by any
 * registry). See LocalGateway for what this host runs in its place.
 */
package amazon.communication.connection;

public class IllegalConnectionStateException extends amazon.communication.CommunicationBaseException {
    public IllegalConnectionStateException(String message) {
        super(message);
    }
}
