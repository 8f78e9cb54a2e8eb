/*
 * Stand-in for GCM's send endpoint (Google's service, which cannot be had here), served by the local
 * cloud (see LocalCloud): a JSON POST to /gcm/send with an API key names the registration ids and
 * the data; each id that a run registered here gets a message id, any other the error
 * InvalidRegistration, in the order given. newSender makes the served gcm-server Sender post here.
 */
package localcloud;

import com.google.android.gcm.server.Sender;
import com.sun.net.httpserver.HttpExchange;

import org.codehaus.jackson.map.ObjectMapper;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

public final class GcmEndpoints {
    private final ObjectMapper mMapper = new ObjectMapper();
    private final LocalCloud mCloud;
    private final Set<String> mRegistrationIds = ConcurrentHashMap.newKeySet();
    private final AtomicLong mNextId = new AtomicLong(1);

    public GcmEndpoints(LocalCloud cloud) {
        mCloud = cloud;
        cloud.route("/gcm/send", this::send);
    }

    /** Makes the registration id known, as a device that registered with GCM would. */
    public void register(String registrationId) {
        mRegistrationIds.add(registrationId);
    }

    /** A GCM sender with the API key that posts to this endpoint instead of GCM's. */
    public Sender newSender(String apiKey) {
        return new Sender(apiKey) {
            @Override
            protected HttpURLConnection getConnection(String url) throws IOException {
                return (HttpURLConnection) new URL("https://" + mCloud.getAuthority() + new URL(url).getPath())
                        .openConnection();
            }
        };
    }

    private void send(HttpExchange exchange) throws IOException {
        String key = exchange.getRequestHeaders().getFirst("Authorization");
        Map<?, ?> request = mMapper.readValue(LocalCloud.readBody(exchange), Map.class);
        if (key == null || !key.startsWith("key=") || !(request.get("registration_ids") instanceof List)) {
            LocalCloud.reply(exchange, 401, "{}");
            return;
        }
        long multicastId = mNextId.getAndIncrement();
        List<Map<String, Object>> results = new ArrayList<Map<String, Object>>();
        int success = 0;
        for (Object id : (List<?>) request.get("registration_ids")) {
            Map<String, Object> result = new HashMap<String, Object>();
            if (mRegistrationIds.contains(String.valueOf(id))) {
                result.put("message_id", "0:" + multicastId + "%" + mNextId.getAndIncrement());
                success++;
            } else {
                result.put("error", "InvalidRegistration");
            }
            results.add(result);
        }
        Map<String, Object> response = new HashMap<String, Object>();
        response.put("multicast_id", multicastId);
        response.put("success", success);
        response.put("failure", results.size() - success);
        response.put("canonical_ids", 0);
        response.put("results", results);
        LocalCloud.reply(exchange, 200, mMapper.writeValueAsString(response));
    }
}
