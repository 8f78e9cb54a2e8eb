/*
 * Stand-in for the device's communication service client (outside code, not served by any
 * registry). See LocalGateway for what this host runs in its place.
 */
package amazon.communication.identity;

public final class EndpointIdentityFactory {
    private static final String URN_PREFIX = "urn:tcomm-endpoint:";

    private EndpointIdentityFactory() {
    }

    public static EndpointIdentity createServiceIdentity(String serviceName) {
        return new EndpointIdentity(URN_PREFIX + "service:serviceName:" + serviceName);
    }

    public static EndpointIdentity createFromUrn(String urn) {
        if (urn == null || !urn.startsWith(URN_PREFIX)) {
            throw new IllegalArgumentException("Not an endpoint URN: " + urn);
        }
        return new EndpointIdentity(urn);
    }
}
