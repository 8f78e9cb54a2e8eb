/*
 * Stand-in for the device's communication service client (outside code, not served by any
 * registry). See LocalGateway for what this host runs in its place.
 */
package amazon.communication;

import java.nio.ByteBuffer;

public final class MessageFactory {
    private MessageFactory() {
    }

    public static Message createMessage(final ByteBuffer payload) {
        return new Message() {
            public ByteBuffer getPayload() {
                return payload.duplicate();
            }
        };
    }
}
