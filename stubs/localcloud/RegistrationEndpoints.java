/*
 * Part of the stand-in for the program's cloud service (see LocalCloud): the registration and
 * unregistration endpoints that RegistrationRPC calls. A registration id is made for each app on
 * each device (its family or its senders, its instance and the caller's token) and kept until it
 * is unregistered. The legacy registration of an app variant takes the state that a device posts
 * for it.
 */
package localcloud;

import com.sun.net.httpserver.HttpExchange;

import org.codehaus.jackson.map.ObjectMapper;

import java.io.IOException;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public final class RegistrationEndpoints {
    private final ObjectMapper mMapper = new ObjectMapper();
    /** registration key (app and device) to registration id. */
    private final Map<String, String> mIds = new ConcurrentHashMap<String, String>();
    /** registration id to the registration request (the app and its instance). */
    private final Map<String, Map<?, ?>> mRequests = new ConcurrentHashMap<String, Map<?, ?>>();
    /** registration id to the device (the caller's token) that made it. */
    private final Map<String, String> mDevices = new ConcurrentHashMap<String, String>();
    /** app variant to the state of its legacy registration. */
    private final Map<String, String> mLegacyStates = new ConcurrentHashMap<String, String>();

    public RegistrationEndpoints(LocalCloud cloud) {
        cloud.route("/registration", this::register);
        cloud.route("/unregistration", this::unregister);
        cloud.route("/messaging/applications/", this::postLegacyState);
    }

    /** The state last posted for the legacy registration of the app variant, or null. */
    public String getLegacyState(String appVariantId) {
        return mLegacyStates.get(appVariantId);
    }

    /** The registration request that made the id, or null when the id is not held. */
    public Map<?, ?> getRegistrationRequest(String registrationId) {
        return mIds.containsValue(registrationId) ? mRequests.get(registrationId) : null;
    }

    /** The device (the caller's token) that made the registration. */
    String getDevice(String registrationId) {
        return mDevices.get(registrationId);
    }

    /** The registration ids now held, by app and device. */
    public Map<String, String> getRegistrations() {
        return new TreeMap<String, String>(mIds);
    }

    private void register(HttpExchange exchange) throws IOException {
        Map<?, ?> request = mMapper.readValue(LocalCloud.readBody(exchange), Map.class);
        // The app is known by its family, or by the senders it allows.
        Object app = request.get("appFamily") != null ? request.get("appFamily") : request.get("allowedSenders");
        if (app == null) {
            LocalCloud.reply(exchange, 400, "{\"message\":\"appFamily or allowedSenders is required\"}");
            return;
        }
        Object instance = request.get("appInstanceInfo");
        String device = exchange.getRequestHeaders().getFirst("x-adp-token");
        String key = app + "|" + (instance instanceof Map ? new TreeMap<Object, Object>((Map<?, ?>) instance) : "")
                + "|" + device;
        String id = mIds.computeIfAbsent(key, k -> "amzn1.adm-registration.v3." + UUID.randomUUID());
        mRequests.put(id, request);
        mDevices.put(id, String.valueOf(device));
        LocalCloud.reply(exchange, 200, mMapper.writeValueAsString(
                Map.of("registrationID", id, "state", "Active")));
    }

    private void unregister(HttpExchange exchange) throws IOException {
        Map<?, ?> request = mMapper.readValue(LocalCloud.readBody(exchange), Map.class);
        Object id = request.get("registrationId");
        if (id == null || !mIds.values().remove(id)) {
            LocalCloud.reply(exchange, 400, "{\"message\":\"Unknown registration id\"}");
            return;
        }
        LocalCloud.reply(exchange, 200, "{}");
    }

    /** POST /messaging/applications/{app variant}/registrations with the state of its registration. */
    private void postLegacyState(HttpExchange exchange) throws IOException {
        Map<?, ?> request = mMapper.readValue(LocalCloud.readBody(exchange), Map.class);
        String[] path = exchange.getRequestURI().getPath().split("/");
        if (path.length != 5 || !"registrations".equals(path[4]) || !path[3].equals(request.get("applicationID"))
                || request.get("state") == null) {
            LocalCloud.reply(exchange, 400, "{\"message\":\"applicationID and state of the app variant are required\"}");
            return;
        }
        mLegacyStates.put(path[3], String.valueOf(request.get("state")));
        LocalCloud.reply(exchange, 200, mMapper.writeValueAsString(Map.of("state", request.get("state"))));
    }
}
