/*
 * Stand-in for the device's communication service client (outside code, not served by any
 * registry). See LocalGateway for what this host runs in its place.
 */
package amazon.communication;

public class TCommServiceDownException extends CommunicationBaseException {
    public TCommServiceDownException(String message) {
        super(message);
    }
}
