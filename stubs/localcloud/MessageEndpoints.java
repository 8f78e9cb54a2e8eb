/*
 * Part of the stand-in for the program's cloud service (see LocalCloud): the way of a message from
 * a server to an app. A server gets an access token (/auth/O2/token) and sends data to
 * registration ids (/messages); the cloud wraps each for the app that holds the id and queues it
 * for that app's device, which takes its queue with GetMessages, or, once a run says so, sends it
 * to the device over the gateway connection.
 */
package localcloud;

import com.sun.net.httpserver.HttpExchange;

import org.codehaus.jackson.map.ObjectMapper;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;
import java.util.zip.CRC32;

public final class MessageEndpoints {
    /** The topic of the messages for apps. */
    static final String TOPIC = "amazon.device.messaging.message";

    private final ObjectMapper mMapper = new ObjectMapper();
    private final RegistrationEndpoints mRegistrations;
    private final Set<String> mAccessTokens = ConcurrentHashMap.newKeySet();
    /** device (its token) to the envelopes queued for it. */
    private final Map<String, List<Map<String, Object>>> mQueues = new ConcurrentHashMap<String, List<Map<String, Object>>>();
    private final AtomicLong mNextId = new AtomicLong(1);
    private volatile GatewayPeer mGateway;

    public MessageEndpoints(LocalCloud cloud, RegistrationEndpoints registrations) {
        mRegistrations = registrations;
        cloud.route("/auth/O2/token", this::token);
        cloud.route("/messages", this::send);
        cloud.route("/GetMessages", this::getMessages);
    }

    /** From now on the messages for devices go over the gateway connection, not into their queues. */
    public void sendThrough(GatewayPeer gateway) {
        mGateway = gateway;
    }

    private void token(HttpExchange exchange) throws IOException {
        Map<?, ?> request = mMapper.readValue(LocalCloud.readBody(exchange), Map.class);
        if (!"client_credentials".equals(request.get("grant_type")) || request.get("client_id") == null
                || request.get("client_secret") == null) {
            LocalCloud.reply(exchange, 400, "{\"error\":\"invalid_client\"}");
            return;
        }
        String token = "Atc|" + UUID.randomUUID();
        mAccessTokens.add(token);
        LocalCloud.reply(exchange, 200, mMapper.writeValueAsString(
                Map.of("access_token", token, "expires_in", 3600, "token_type", "bearer", "scope", "messaging:push")));
    }

    private void send(HttpExchange exchange) throws IOException {
        String authorization = exchange.getRequestHeaders().getFirst("Authorization");
        if (authorization == null || !mAccessTokens.contains(authorization.replaceFirst("^Bearer ", ""))) {
            LocalCloud.readBody(exchange);
            LocalCloud.reply(exchange, 401, "{\"reason\":\"Unauthorized\"}");
            return;
        }
        Map<?, ?> request = mMapper.readValue(LocalCloud.readBody(exchange), Map.class);
        List<Map<String, Object>> results = new ArrayList<Map<String, Object>>();
        int success = 0;
        for (Object id : (List<?>) request.get("registration_ids")) {
            Map<?, ?> registration = mRegistrations.getRegistrationRequest(String.valueOf(id));
            if (registration == null) {
                results.add(Map.of("error", "InvalidRegistration"));
                continue;
            }
            String messageId = "amzn1.adm-message." + mNextId.getAndIncrement();
            Map<String, Object> message = message(messageId, String.valueOf(id), registration, request);
            if (mGateway == null) {
                queue(mRegistrations.getDevice(String.valueOf(id)), Map.of("message", message));
            } else if (!mGateway.sendToListener(message)) {
                throw new IOException("The device runs no client of the communication service");
            }
            results.add(Map.of("message_id", messageId));
            success++;
        }
        Map<String, Object> response = new HashMap<String, Object>();
        response.put("multicast_id", mNextId.getAndIncrement());
        response.put("success", success);
        response.put("failure", results.size() - success);
        response.put("canonical_ids", 0);
        response.put("results", results);
        LocalCloud.reply(exchange, 200, mMapper.writeValueAsString(response));
    }

    /**
     * The message for the app: the request's data and collapse key, with the app and instance the
     * registration named.
     */
    private Map<String, Object> message(String messageId, String registrationId, Map<?, ?> registration,
            Map<?, ?> request) throws IOException {
        Map<String, Object> payload = new HashMap<String, Object>();
        payload.put("registrationId", registrationId);
        payload.put("data", request.get("data"));
        payload.put("consolidationKey", request.get("collapse_key"));
        payload.put("appInfo", registration.get("appInfo"));
        payload.put("appInstanceInfo", registration.get("appInstanceInfo"));
        byte[] payloadBytes = mMapper.writeValueAsBytes(payload);
        CRC32 crc = new CRC32();
        crc.update(TOPIC.getBytes(StandardCharsets.UTF_8));
        crc.update(payloadBytes);
        Map<String, Object> message = new HashMap<String, Object>();
        message.put("id", messageId);
        message.put("topic", TOPIC);
        message.put("payload", Base64.getEncoder().encodeToString(payloadBytes));
        message.put("crc", crc.getValue());
        return message;
    }

    private synchronized void queue(String device, Map<String, Object> envelope) {
        mQueues.computeIfAbsent(device, d -> new ArrayList<Map<String, Object>>()).add(envelope);
    }

    /** Hands the calling device its queue, which is then empty. */
    private void getMessages(HttpExchange exchange) throws IOException {
        List<Map<String, Object>> messages;
        synchronized (this) {
            messages = mQueues.remove(String.valueOf(exchange.getRequestHeaders().getFirst("x-adp-token")));
        }
        Map<String, Object> response = new HashMap<String, Object>();
        response.put("messages", messages == null ? new ArrayList<Object>() : messages);
        LocalCloud.reply(exchange, 200, mMapper.writeValueAsString(response));
    }
}
