/*
 * Stand-in for the device's communication service (outside code, not served by any registry),
 * which keeps the device's connection to the cloud gateway. This host has no gateway: the one
 * instance of this class per process keeps the registered handlers and listeners, and a peer
 * that a run or test connects (the cloud's side) receives what the device sends and delivers
 * what the cloud sends. Without a peer the gateway counts as down. A message from the cloud for the
 * device messaging service's listener is broadcast to its receiver, as the service delivers it.
 */
package amazon.communication;

import android.content.Context;
import android.content.Intent;

import amazon.communication.connection.Connection;
import amazon.communication.connection.ConnectionClosedDetails;
import amazon.communication.connection.IllegalConnectionStateException;
import amazon.communication.connection.Policy;
import amazon.communication.identity.EndpointIdentity;
import com.amazon.client.metrics.MetricEvent;

import java.nio.ByteBuffer;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public final class LocalGateway implements RemoteCommunicationManager, GatewayConnectivity {
    /** The cloud's side of the gateway. */
    public interface Peer {
        void onMessage(EndpointIdentity destination, int channel, ByteBuffer payload);
    }

    private static final LocalGateway INSTANCE = new LocalGateway();

    private final Map<Integer, MessageHandler> mHandlers = new ConcurrentHashMap<Integer, MessageHandler>();
    private final List<ServiceConnectivityListener> mServiceListeners = new CopyOnWriteArrayList<ServiceConnectivityListener>();
    private final List<GatewayConnectivityMonitor> mMonitors = new CopyOnWriteArrayList<GatewayConnectivityMonitor>();
    private volatile Peer mPeer;
    /** The device's application, which the service's clients hand in. */
    private volatile Context mDevice;

    private LocalGateway() {
    }

    public static LocalGateway getInstance() {
        return INSTANCE;
    }

    public void connect(Peer peer) {
        mPeer = peer;
        for (GatewayConnectivityMonitor monitor : mMonitors) {
            monitor.onGatewayConnectionEstablished();
        }
    }

    public void disconnect() {
        mPeer = null;
        for (GatewayConnectivityMonitor monitor : mMonitors) {
            monitor.onGatewayConnectionClosed(new ConnectionClosedDetails("Peer disconnected"));
        }
    }

    void attach(Context context) {
        mDevice = context.getApplicationContext();
    }

    /**
     * Hands a message envelope from the cloud to the device messaging service's listener: a
     * broadcast to its receiver with the envelope and the sender's URN; false when no client of
     * the service runs on the device yet.
     */
    public boolean deliverToListener(EndpointIdentity source, byte[] envelope) {
        Context device = mDevice;
        if (device == null) {
            return false;
        }
        device.sendBroadcast(new Intent()
                .setClassName(device, "com.amazon.device.messaging.push.TCommMessageListenerService$TCommMessageReceiver")
                .putExtra("com.amazon.dcp.messaging.TCOMM_MESSAGE_PAYLOAD", envelope)
                .putExtra("com.amazon.dcp.messaging.TCOMM_ENDPOINT_IDENTITY_PAYLOAD", source.toString()));
        return true;
    }

    /** Hands a message from the cloud to the handler of the channel; false when none listens. */
    public boolean deliver(int channel, EndpointIdentity source, ByteBuffer payload) {
        MessageHandler handler = mHandlers.get(channel);
        if (handler == null) {
            return false;
        }
        handler.onMessage(source, MessageFactory.createMessage(payload));
        return true;
    }

    public void registerMessageHandler(int channel, MessageHandler handler) throws CommunicationBaseException {
        if (mHandlers.containsKey(channel)) {
            throw new CommunicationBaseException("A handler is already registered on channel " + channel);
        }
        mHandlers.put(channel, handler);
    }

    public void deregisterMessageHandler(int channel) throws CommunicationBaseException {
        if (mHandlers.remove(channel) == null) {
            throw new CommunicationBaseException("No handler is registered on channel " + channel);
        }
    }

    public Connection acquireConnectedConnection(final EndpointIdentity destination, Policy policy,
            Connection.ConnectionListener listener, int timeoutMs) throws ConnectionAcquisitionFailedException {
        final Peer peer = mPeer;
        if (peer == null) {
            throw new ConnectionAcquisitionFailedException("No connection to the gateway");
        }
        return new Connection() {
            private boolean mReleased;

            public synchronized void sendMessage(Message message, int channel, MetricEvent event)
                    throws IllegalConnectionStateException {
                if (mReleased) {
                    throw new IllegalConnectionStateException("The connection was released");
                }
                peer.onMessage(destination, channel, message.getPayload());
            }

            public synchronized void release() {
                mReleased = true;
            }
        };
    }

    /** The service is in this process, so a listener is connected as soon as it registers. */
    public void registerServiceConnectivityListener(ServiceConnectivityListener listener) {
        mServiceListeners.add(listener);
        listener.onServiceConnected();
    }

    public void deregisterServiceConnectivityListener(ServiceConnectivityListener listener) {
        mServiceListeners.remove(listener);
    }

    public int getGatewayConnectionState() {
        return mPeer == null ? 0 : 2;
    }

    public void registerGatewayConnectivityMonitor(GatewayConnectivityMonitor monitor) {
        mMonitors.add(monitor);
    }

    public void deregisterGatewayConnectivityMonitor(GatewayConnectivityMonitor monitor) {
        mMonitors.remove(monitor);
    }
}
