/*
 * Part of the stand-in for the program's cloud service (see LocalCloud): the endpoint that takes
 * the messages devices send upstream (PostMessages). Each message whose CRC matches its topic and
 * payload is kept, by topic, and answered as delivered; any other is refused without retry.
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
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.zip.CRC32;

public final class UpstreamEndpoints {
    /** The status of a message the cloud took, and of one it refused. */
    static final int DELIVERED = 1;
    static final int REFUSED = 400;

    private final ObjectMapper mMapper = new ObjectMapper();
    private final Map<String, List<byte[]>> mReceived = new ConcurrentHashMap<String, List<byte[]>>();

    public UpstreamEndpoints(LocalCloud cloud) {
        cloud.route("/PostMessages", this::post);
    }

    /** The payloads taken so far on the topic, in the order they came. */
    public List<byte[]> getReceived(String topic) {
        List<byte[]> received = mReceived.get(topic);
        return received == null ? new ArrayList<byte[]>() : new ArrayList<byte[]>(received);
    }

    private void post(HttpExchange exchange) throws IOException {
        Map<?, ?> request = mMapper.readValue(LocalCloud.readBody(exchange), Map.class);
        List<Map<String, Object>> responses = new ArrayList<Map<String, Object>>();
        for (Object batch : (List<?>) request.get("messageBatches")) {
            for (Object item : (List<?>) ((Map<?, ?>) batch).get("messages")) {
                Map<?, ?> message = (Map<?, ?>) item;
                String topic = String.valueOf(message.get("topic"));
                byte[] payload = Base64.getDecoder().decode(String.valueOf(message.get("payload")));
                CRC32 crc = new CRC32();
                crc.update(topic.getBytes(StandardCharsets.UTF_8));
                crc.update(payload);
                Map<String, Object> response = new HashMap<String, Object>();
                response.put("id", message.get("id"));
                response.put("retry", false);
                if (message.get("crc") instanceof Number && ((Number) message.get("crc")).longValue() == crc.getValue()) {
                    mReceived.computeIfAbsent(topic, t -> new CopyOnWriteArrayList<byte[]>()).add(payload);
                    response.put("status", DELIVERED);
                    response.put("description", "Delivered");
                } else {
                    response.put("status", REFUSED);
                    response.put("description", "The CRC does not match the topic and payload");
                }
                responses.add(response);
            }
        }
        LocalCloud.reply(exchange, 200, mMapper.writeValueAsString(Map.of("responses", responses)));
    }
}
