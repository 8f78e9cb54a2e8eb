package com.amazon.device.messaging.push;

import com.DraroRa.TPH.CommunicationInterface;
import com.DraroRa.TPH.MessageReader;
import com.DraroRa.TPH.MessageWriter;
import com.DraroRa.TPH.Packet;
import com.DraroRa.TPH.ServerMessage;
import com.google.inject.Inject;
import com.amazon.roboguice.inject.ContextScopedRoboInjector;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.ByteBuffer;
import java.util.concurrent.TimeUnit;

/**
 * Implementation of {@link TPHTransport} interface.
 * 
 * <p>
 * This object has issues with respect to threading model.
 * {@link #read(long, TimeUnit)} and {@link #onError(TPHException)} methods are
 * incorrect in case of parallel calls. Race conditions happen at least due to
 * {@link #mException} and abort reading.
 * <p>
 * However the logic expects only mentioned methods to be run in parallel.
 */
class TPHTransportImpl implements TPHTransport {

    // Dependencies
    @Inject
    private TPHNetworkTransport                  mTransport;
    @Inject
    private TPHDebugStateAndMetricsReporter mStateAndMetricsReporter;

    /**
     * Buffer used to read input. Can be access safely by only one thread.
     * Concurrent operations are allowed (see {@link #onError(TPHException)})
     * below.
     */
    private final byte[]                   mInputBuffer         = new byte[1024];
    /**
     * Wrapper for {@link #mInputBuffer} to simplify working with the buffer.
     */
    private final ByteBuffer               mInputByteBuffer      = ByteBuffer
                                                                       .wrap(mInputBuffer);

    /**
     * Set to non-null value to make reader and/or writer to fail immediately
     * with this exception. Once set, it is never reset to null.
     * Writing/reading is allowed while this field is being set to non-null
     * value (see {@link #onError(TPHException)}) below.
     */
    private volatile TPHException          mException            = null;

    // use throughout object's existence
    private final CommunicationInterface   mCommunicationInterface;
    private final String fDeviceType;

    public static class Factory implements TPHTransport.Factory {

        @Inject
        private ContextScopedRoboInjector mInjector;

        @Inject
        public Factory() {
        }

        /**
         * Creates transport object.
         * 
         * @param communicationInterface interface configuration to use.
         * @param deviceType type string to report in network operation.
         * @return transport
         */
        @Override
        public TPHTransport create(CommunicationInterface communicationInterface, String deviceType) {
            final TPHTransportImpl result = new TPHTransportImpl(communicationInterface, deviceType);
            mInjector.injectMembers(result);
            return result;
        }

    }

    /**
     * Basic constructor. Resolves all final fields but nothing else.
     * 
     * @param communicationInterface
     * @param deviceType
     */
    public TPHTransportImpl(final CommunicationInterface communicationInterface,
                                 String deviceType) {
        mCommunicationInterface = communicationInterface;
        fDeviceType = deviceType;
    }

    @Override
    public void open() throws TPHException {
        try {
            mTransport.open(fDeviceType);
        } catch (IOException e) {
            throw new TPHException("transport initialization", "environment", e.getMessage());
        }
    }

    @Override
    public void connect(InetAddress address, int port) throws TPHException {
        try {
            injectTPHExceptionIfRequired();
            mTransport.connect(new InetSocketAddress(address, port));
            mStateAndMetricsReporter.reportSessionConnection(fDeviceType, this);
        } catch (IOException e) {
            throw new TPHException("transport connection", e);
        }

    }

    @Override
    public void send(Packet packetObject) throws TPHException {
        injectTPHExceptionIfRequired();
        final byte[] payload = getPayload(packetObject);
        try {
            mTransport.send(ByteBuffer.wrap(payload));
        } catch (IOException e) {
            throw new TPHException("packet sending", e, this);
        }
        mStateAndMetricsReporter.reportPacketSent(fDeviceType, this);
    }

    @Override
    public byte[] getPayload(Packet packetObject) throws TPHException {
        final MessageWriter writer = new MessageWriter(mCommunicationInterface,
                packetObject);
        final byte[] payload = writer.getMessagePacketData();
        if (payload == null) {
            throw new TPHException(
                    "packet sending",
                    "writer_error",
                    "Failed to write periodical packet because of "
                            + writer.getMessageWriterError().toString(), this);
        }
        return payload;
    }

    @Override
    public ServerMessage read() throws TPHException, InterruptedException {
        injectTPHExceptionIfRequired();
        ServerMessage result;
        do {
            result = readWithTimeout(0);
        } while (result == null);
        return result;
    }

    @Override
    public ServerMessage read(long timeout, TimeUnit unit) throws TPHException,
            InterruptedException {
        injectTPHExceptionIfRequired();
        final long readUntil = System.nanoTime() + TimeUnit.NANOSECONDS.convert(timeout, unit);
        long readTimeout = TimeUnit.MILLISECONDS.convert(readUntil - System.nanoTime(),
                TimeUnit.NANOSECONDS);
        ServerMessage result;
        while (readTimeout > 0) {
            result = readWithTimeout(readTimeout);
            if (result != null) {
                return result;
            }
            readTimeout = TimeUnit.MILLISECONDS.convert(readUntil - System.nanoTime(),
                    TimeUnit.NANOSECONDS);
        }
        return null;
    }

    /**
     * Internal read with timeout implementation.
     * 
     * @param timeout timeout in milliseconds for the read operation. If timeout lapses the read
     *            operation returns null.
     * @return parsed TPH message received from the wire or null if timeout exceeded and no message.
     * @throws TPHException in case of failures.
     * @throws InterruptedException if reading is interrupted.
     * @see #read(long, TimeUnit)
     */
    private ServerMessage readWithTimeout(long timeout) throws TPHException, InterruptedException {
        try {
            int packetLength = mTransport.read(mInputByteBuffer, timeout);
            ServerMessage result;
            if (packetLength > 0) {
                final MessageReader reader = new MessageReader(mInputBuffer, packetLength);
                reader.read();
                result = reader.getServerMessage();
                if (result == null) {
                    final String errorMessage = String.format(
                            "Failed to parse received message: %s",
                            reader.getMessageReaderError().toString());
                    throw new TPHException("message reading", "reader_error", errorMessage);
                }
            } else {
                result = null; // timeout
            }
            injectTPHExceptionIfRequired();
            return result;
        } catch (IOException e) {
            throw new TPHException("message reading", e, this);
        }
    }

    /**
     * Throws {@link #mException} if any set. The method is used to make transport
     * operations fail after {@link #onError(TPHException)} was called.
     * 
     * @throws TPHException if a non-null exception was passed to
     *             {@link #onError(TPHException)}
     */
    private void injectTPHExceptionIfRequired() throws TPHException {
        if (mException != null) {
            // inject exception
            throw mException;
        }
    }

    @Override
    public InetSocketAddress getLocalAddress() {
        return mTransport.getLocalAddress();
    }

    @Override
    public InetSocketAddress getServerAddress() {
        return mTransport.getServerAddress();
    }

    @Override
    public void close() {
        mTransport.close();
    }

    @Override
    public void onError(TPHException exception) {
        if (exception == null) {
            throw new IllegalArgumentException("Argument cannot be null");
        }
        mException = exception;
        /*
         * Abort any attempts to read from the wire. Can be invoked externally.
         */
        mTransport.abortReadingIfAny();
    }

    @Override
    public String getDeviceType() {
        return this.fDeviceType;
    }

}
