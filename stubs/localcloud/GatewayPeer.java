/*
 * Part of the stand-in for the program's cloud service (see LocalCloud): the cloud's side of the
 * device's gateway connection (amazon.communication.LocalGateway). A message an app sends
 * (channel 487) goes to the backend of its topic, whose answer comes back as the response
 * (channel 488); a topic without a backend is answered with an error. The cloud pushes messages to
 * the device's subscribers (channel 484) and keeps the responses they send (channel 485). It sends
 * the device messaging service's listener its messages in envelopes and keeps the receipts that
 * come back (channel 481).
 */
package localcloud;

import amazon.communication.LocalGateway;
import amazon.communication.identity.EndpointIdentity;
import amazon.communication.identity.EndpointIdentityFactory;

import org.codehaus.jackson.map.ObjectMapper;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.Executors;
import java.util.function.UnaryOperator;

public final class GatewayPeer implements LocalGateway.Peer {
    private static final EndpointIdentity CLOUD = EndpointIdentityFactory.createServiceIdentity("LocalCloud");

    private final ObjectMapper mMapper = new ObjectMapper();
    private final Map<String, UnaryOperator<byte[]>> mBackends = new ConcurrentHashMap<String, UnaryOperator<byte[]>>();
    private final List<Map<?, ?>> mResponses = new CopyOnWriteArrayList<Map<?, ?>>();
    private final List<Map<?, ?>> mReceipts = new CopyOnWriteArrayList<Map<?, ?>>();
    /** Answers travel back a little after the send has returned, as over a network. */
    private final ScheduledExecutorService mNetwork = Executors.newSingleThreadScheduledExecutor();

    /** The backend that answers the messages apps send on the topic. */
    public void setBackend(String topic, UnaryOperator<byte[]> backend) {
        mBackends.put(topic, backend);
    }

    /** Pushes a message on the topic to the device; false when nothing there listens. */
    public boolean push(String topic, byte[] payload) throws IOException {
        Map<String, Object> message = new HashMap<String, Object>();
        message.put("id", UUID.randomUUID().toString());
        message.put("topic", topic);
        message.put("payload", Base64.getEncoder().encodeToString(payload));
        message.put("endpointUrl", CLOUD.toString());
        return LocalGateway.getInstance().deliver(484, CLOUD, ByteBuffer.wrap(mMapper.writeValueAsBytes(message)));
    }

    /** The responses the device sent to pushed messages: id, error and payload (base64). */
    public List<Map<?, ?>> getResponses() {
        return mResponses;
    }

    /**
     * Sends a message (id, topic, payload, crc) to the device messaging service's listener in an
     * envelope with a receipt handle; false when the device runs no client of the service.
     */
    public boolean sendToListener(Map<String, Object> message) throws IOException {
        Map<String, Object> envelope = new HashMap<String, Object>();
        envelope.put("receiptHandle", UUID.randomUUID().toString());
        envelope.put("timestamp", System.currentTimeMillis());
        envelope.put("message", message);
        envelope.put("customMetadata", new HashMap<String, String>());
        return LocalGateway.getInstance().deliverToListener(CLOUD, mMapper.writeValueAsBytes(envelope));
    }

    /** The receipts the device sent for the envelopes: receiptHandle, timestamp, customMetadata. */
    public List<Map<?, ?>> getReceipts() {
        return mReceipts;
    }

    @Override
    public void onMessage(EndpointIdentity destination, int channel, ByteBuffer payload) {
        try {
            byte[] bytes = new byte[payload.remaining()];
            payload.duplicate().get(bytes);
            Map<?, ?> message = mMapper.readValue(bytes, Map.class);
            if (channel == 485) {
                mResponses.add(message);
            } else if (channel == 481) {
                mReceipts.add(message);
            } else if (channel == 487) {
                mNetwork.schedule(() -> {
                    try {
                        answer(message);
                    } catch (IOException e) {
                        throw new IllegalStateException(e);
                    }
                }, 50, TimeUnit.MILLISECONDS);
            }
        } catch (IOException e) {
            throw new IllegalArgumentException("Unreadable message on channel " + channel, e);
        }
    }

    private void answer(Map<?, ?> message) throws IOException {
        UnaryOperator<byte[]> backend = mBackends.get(String.valueOf(message.get("topic")));
        Map<String, Object> response = new HashMap<String, Object>();
        response.put("id", message.get("id"));
        if (backend == null) {
            response.put("error", "Topic.Error.NoBackend");
            response.put("payload", "");
        } else {
            byte[] request = Base64.getDecoder().decode(String.valueOf(message.get("payload")));
            response.put("payload", Base64.getEncoder().encodeToString(backend.apply(request)));
        }
        LocalGateway.getInstance().deliver(488, CLOUD, ByteBuffer.wrap(mMapper.writeValueAsBytes(response)));
    }
}
