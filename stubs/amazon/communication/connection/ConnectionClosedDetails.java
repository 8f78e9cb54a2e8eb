/*
 * Stand-in for the device's communication service client (outside code, not served by any
 * registry). See LocalGateway for what this host runs in its place.
 */
package amazon.communication.connection;

public class ConnectionClosedDetails {
    private final String mReason;

    public ConnectionClosedDetails(String reason) {
        mReason = reason;
    }

    public String getReason() {
        return mReason;
    }
}
