/*
 * Part of the stand-in for the program's cloud service (see LocalCloud): the topic subscriptions
 * of registration ids (/v1/messaging/topic/subscribe and /unsubscribe), kept per id. An unknown id
 * is refused; a repeated subscription and the unsubscription of a topic not subscribed are
 * answered with the error texts the service gives.
 */
package localcloud;

import com.sun.net.httpserver.HttpExchange;

import org.codehaus.jackson.map.ObjectMapper;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;
import java.util.concurrent.ConcurrentHashMap;

public final class SubscriptionEndpoints {
    private final ObjectMapper mMapper = new ObjectMapper();
    private final RegistrationEndpoints mRegistrations;
    private final Map<String, Set<String>> mTopics = new ConcurrentHashMap<String, Set<String>>();

    public SubscriptionEndpoints(LocalCloud cloud, RegistrationEndpoints registrations) {
        mRegistrations = registrations;
        cloud.route("/v1/messaging/topic/subscribe", exchange -> change(exchange, true));
        cloud.route("/v1/messaging/topic/unsubscribe", exchange -> change(exchange, false));
    }

    /** The topics the registration id is subscribed to. */
    public Set<String> getTopics(String registrationId) {
        Set<String> topics = mTopics.get(registrationId);
        return topics == null ? new TreeSet<String>() : new TreeSet<String>(topics);
    }

    private void change(HttpExchange exchange, boolean subscribe) throws IOException {
        Map<?, ?> request = mMapper.readValue(LocalCloud.readBody(exchange), Map.class);
        String id = String.valueOf(request.get("registrationId"));
        String topic = String.valueOf(request.get("topic"));
        if (mRegistrations.getRegistrationRequest(id) == null) {
            LocalCloud.reply(exchange, 400, "{\"message\":\"Invalid registration id\"}");
            return;
        }
        Set<String> topics = mTopics.computeIfAbsent(id, k -> ConcurrentHashMap.newKeySet());
        boolean changed = subscribe ? topics.add(topic) : topics.remove(topic);
        Map<String, Object> response = new HashMap<String, Object>();
        response.put(subscribe ? "subscribed" : "unsubscribed", changed);
        if (!changed) {
            response.put("error", Map.of("registrationId", id, "errorMessage",
                    subscribe ? "Already subscribed to the topic " + topic : "Not subscribed to the topic " + topic));
        }
        LocalCloud.reply(exchange, 200, mMapper.writeValueAsString(response));
    }
}
