package com.amazon.device.messaging.push;

import com.DraroRa.TPH.CommunicationInterface;
import com.DraroRa.TPH.Packet;
import com.DraroRa.TPH.ServerMessage;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.concurrent.TimeUnit;

/**
 * Transport wraps all TPH networking operations.
 * 
 * <p>
 * {@link java.io.IOException}s from transport are reported as {@link TPHException}s so operation failures
 * don't look as failures of transport but rather failures of specific TPH operation.
 */
public interface TPHTransport {

    /**
     * Factory to create {@link TPHTransport} instances.
     */
    interface Factory {
        /**
         * Creates transport object.
         * 
         * @param communicationInterface interface used to create messages to send.
         * @param deviceType device type of a TPH session.
         * @return transport instance, ready to operate.
         */
        TPHTransport create(CommunicationInterface communicationInterface, String deviceType);

    }

    /**
     * Open transport for operations.
     * 
     * @throws TPHException in case of failures. Do no use instance if this method fails as it can
     *             leave things in undetermined state.
     */
    void open() throws TPHException;

    /**
     * Establish connection to TPH server.
     * 
     * @param address TPH destination address to connect.
     * @param port TPH destination port to connect.
     * @throws TPHException in case of failures.
     */
    void connect(InetAddress address, int port) throws TPHException;

    /**
     * Sends packet to the wire.
     * 
     * @param packetObject TPH packet object
     * @throws TPHException in case of failures.
     */
    void send(Packet packetObject) throws TPHException;

    /**
     * Reads TPH server message from the wire.
     * 
     * @return parsed TPH server message received from the wire.
     * @throws TPHException in case of failures.
     * @throws InterruptedException if reading is interrupted.
     */
    ServerMessage read() throws TPHException, InterruptedException;

    /**
     * Reads TPH server message from the wire with a timeout.
     * 
     * @param timeout timeout for the read operation. If timeout lapses the read operation returns
     *            null.
     * @param unit units of the timeout.
     * @return parsed TPH server message received from the wire or null if timeout is exceeded and
     *         no message available.
     * @throws TPHException in case of failures.
     * @throws InterruptedException if reading is interrupted.
     */
    ServerMessage read(long timeout, TimeUnit unit) throws TPHException, InterruptedException;

    /**
     * Closes the transport and releases all resources.
     */
    void close();

    /**
     * Local address currently used by the transport. Returns null in case no connection established.
     * 
     * @return Local address.
     */
    InetSocketAddress getLocalAddress();

    /**
     * Retrieves TPH server address transport is currently communicating with. Returns null in case
     * no connection established.
     * 
     * @return TPH server address.
     */
    InetSocketAddress getServerAddress();

    /**
     * Serializes a {@link Packet} into a byte array to be transmitted.
     *
     * @param packet Packet to serialize.
     * @return Byte array of the packet to be sent.
     * @throws TPHException in case of failures.
     */
    byte[] getPayload(Packet packet) throws TPHException;

    /**
     * Notifies transport object that current session failed with exception. Will make
     * any further transport operations to fail with this exception.
     * 
     * @param exception that represents cause of failure. Must not be null.
     */
    void onError(TPHException exception);

    /**
     * Returns device type this transport communicates TPH with.
     * 
     * @return device type of a client that owns transport instance.
     */
    String getDeviceType();
}
