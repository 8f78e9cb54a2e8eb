/*
 * Stand-in for the device's communication service client (outside code, not served by any
 * registry). See LocalGateway for what this host runs in its place.
 */
package amazon.communication.identity;

/** An endpoint named by its URN, for example "urn:tcomm-endpoint:service:serviceName:X". */
public final class EndpointIdentity {
    private final String mUrn;

    EndpointIdentity(String urn) {
        mUrn = urn;
    }

    @Override
    public String toString() {
        return mUrn;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof EndpointIdentity && mUrn.equals(((EndpointIdentity) other).mUrn);
    }

    @Override
    public int hashCode() {
        return mUrn.hashCode();
    }
}
