/*
 * Stand-in for the device's communication service client (outside code, not served by any
 * registry). See LocalGateway for what this host runs in its place.
 */
package amazon.communication.connection;

import amazon.communication.Message;
import com.amazon.client.metrics.MetricEvent;

public interface Connection {
    void sendMessage(Message message, int channel, MetricEvent event)
            throws TransmissionFailedException, IllegalConnectionStateException;

    void release();

    /** Told of the state of an acquired connection; the callers pass none. */
    interface ConnectionListener {
    }
}
