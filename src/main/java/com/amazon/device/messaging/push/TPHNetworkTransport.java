/*
 * UDP transport with a wake lock. open binds a non-blocking DatagramChannel to a free local port,
 * registers it on a Selector for reads and takes a partial wake lock named after the device type.
 * Use it in this order: open, then connect, then read and send; close releases the wake lock and
 * closes the selector and the channel. A read with no timeout drops the wake lock while it waits
 * and takes it back afterwards. abortReadingIfAny wakes a blocked read from another thread.
 */
package com.amazon.device.messaging.push;

import android.os.PowerManager;

import com.google.inject.Inject;
import com.amazon.dcp.framework.PowerManagerWrapper;

import java.io.Closeable;
import java.io.IOException;
import java.net.DatagramSocket;
import java.net.InetSocketAddress;
import java.nio.ByteBuffer;
import java.nio.channels.DatagramChannel;
import java.nio.channels.SelectionKey;
import java.nio.channels.Selector;

class TPHNetworkTransport implements Closeable {

    /**
     * Serializes writes so concurrent senders do not write to the channel at the same time.
     */
    private final Object mSendLock = new Object();

    @Inject
    private PowerManagerWrapper mPowerManagerWrapper;

    private DatagramChannel mChannel;

    private Selector mSelector;

    private PowerManagerWrapper.WakeLockWrapper mWakeLock;

    /**
     * Null until connect is called, so getServerAddress returns null before then.
     */
    private InetSocketAddress mServerAddress = null;

    public void open(String deviceType) throws IOException {
        mSelector = Selector.open();

        mChannel = DatagramChannel.open();

        try {
            boolean bound = false;
            // Up to 10 attempts: a throwaway DatagramSocket probes for an ephemeral port, and the
            // channel then binds to it. Another socket may take the port in between, which is why
            // it retries.
            for (int i = 10; i > 0; --i) {
                try {
                    DatagramSocket socket = new DatagramSocket();
                    int localPort = socket.getLocalPort();
                    socket.close();

                    mChannel.socket().bind(new InetSocketAddress(localPort));
                    bound = true;
                    break;
                } catch (IOException e) {
                    // The port may have been taken meanwhile; try another one
                }
            }

            if (!bound) {
                throw new IOException("Failed to find available local port for the transport");
            }

            // The channel must be non-blocking before it is registered with a selector; register
            // throws IllegalBlockingModeException otherwise.
            mChannel.configureBlocking(false);
            mChannel.register(mSelector, SelectionKey.OP_READ);
        } catch (IOException e) {
            // Closes the selector and channel on failure. The wake lock has not been created yet,
            // so close skips it.
            close();
            throw e;
        }

        String wakeLockTag = String.format("TPHNetworkTransport %s", deviceType);
        mWakeLock = mPowerManagerWrapper.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, wakeLockTag);
        mWakeLock.acquire();
    }

    /**
     * A timeout of 0 blocks until a datagram arrives, a wakeup or an interrupt. Returns 0 when
     * nothing was selected, because of a timeout or a wakeup; otherwise it clears target, which
     * discards its old contents, and returns the number of bytes read.
     */
    public int read(ByteBuffer target, long timeoutMs) throws IOException, InterruptedException {
        int selected = 0;
        if (timeoutMs == 0) {
            selected = performSelectionWithoutWakeLock();
        } else {
            selected = performSelection(timeoutMs);
        }

        if (selected == 0) {
            return 0;
        } else {
            // Clears the selected keys so the next select reports the channel again when new data
            // arrives.
            mSelector.selectedKeys().clear();
        }

        target.clear();
        return mChannel.read(target);
    }

    public void abortReadingIfAny() {
        mSelector.wakeup();
    }

    public void connect(InetSocketAddress server) throws IOException {
        // Disconnects first because DatagramChannel.connect throws if the channel is already
        // connected.
        mChannel.disconnect();
        mServerAddress = server;
        mChannel.connect(mServerAddress);
    }

    public void send(ByteBuffer packet) throws IOException {
        synchronized (mSendLock) {
            mChannel.write(packet);
        }
    }

    @Override
    public void close() {
        // The wake lock is null when open failed before reaching the acquire step.
        if (mWakeLock != null && mWakeLock.isHeld()) {
            mWakeLock.release();
        }
 
        try {
            mSelector.close();
            mChannel.close();
        } catch (IOException e) {
        }
    }

    public InetSocketAddress getLocalAddress() {
        return (InetSocketAddress)mChannel.socket().getLocalSocketAddress();
    }

    public InetSocketAddress getServerAddress() {
        return mServerAddress;
    }

    /**
     * The finally block takes the wake lock back even when select throws or the thread was
     * interrupted.
     */
    private int performSelectionWithoutWakeLock() throws IOException, InterruptedException {
        mWakeLock.release();

        try {
            return performSelection(0);
        } finally {
            mWakeLock.acquire();
        }
    }

    private int performSelection(long timeoutMs) throws IOException, InterruptedException {
        // An interrupt makes select return early instead of throwing; Thread.interrupted clears
        // the flag and turns it into an InterruptedException.
        int selected = mSelector.select(timeoutMs);
        if (Thread.interrupted()) {
            throw new InterruptedException();
        }

        return selected;
    }
}
