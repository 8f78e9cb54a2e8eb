/*
 * Part of the stand-in for the program's cloud service (see LocalCloud): the V1 todo list. A run
 * queues items for the device; getItems (a POST of the XML request) answers the items not yet
 * removed, each an "item" element with its type, action, key and sequence; removeItems (a GET
 * naming the item and its complete status) takes an item off the list and keeps the removal.
 */
package localcloud;

import com.sun.net.httpserver.HttpExchange;

import org.apache.commons.lang.StringEscapeUtils;

import java.io.IOException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public final class TodoV1Endpoints {
    private final List<Map<String, String>> mItems = new CopyOnWriteArrayList<Map<String, String>>();
    private final List<Map<String, String>> mRemovals = new CopyOnWriteArrayList<Map<String, String>>();

    public TodoV1Endpoints(LocalCloud cloud) {
        cloud.route("/FionaTodoListProxy/getItems", this::getItems);
        cloud.route("/FionaTodoListProxy/removeItems", this::removeItems);
    }

    /** Queues an item for the device; value is the text of its value element. */
    public void queueItem(String type, String action, String key, int sequence, String value) {
        Map<String, String> item = new HashMap<String, String>();
        item.put("type", type);
        item.put("action", action);
        item.put("key", key);
        item.put("sequence", String.valueOf(sequence));
        item.put("value", value);
        mItems.add(item);
    }

    /** The removals the device asked for: the query parameters of each removeItems call. */
    public List<Map<String, String>> getRemovals() {
        return new ArrayList<Map<String, String>>(mRemovals);
    }

    private void getItems(HttpExchange exchange) throws IOException {
        LocalCloud.readBody(exchange);
        StringBuilder body = new StringBuilder("<response><items>");
        for (Map<String, String> item : mItems) {
            body.append(String.format("<item type=\"%s\" action=\"%s\" key=\"%s\" sequence=\"%s\"><value>%s</value></item>",
                    StringEscapeUtils.escapeXml(item.get("type")), StringEscapeUtils.escapeXml(item.get("action")),
                    StringEscapeUtils.escapeXml(item.get("key")), item.get("sequence"),
                    StringEscapeUtils.escapeXml(item.get("value"))));
        }
        LocalCloud.reply(exchange, 200, "text/xml", body.append("</items></response>").toString());
    }

    private void removeItems(HttpExchange exchange) throws IOException {
        Map<String, String> query = new HashMap<String, String>();
        String raw = exchange.getRequestURI().getRawQuery();
        for (String pair : raw == null ? new String[0] : raw.split("&")) {
            String[] parts = pair.split("=", 2);
            query.put(URLDecoder.decode(parts[0], StandardCharsets.UTF_8),
                    parts.length > 1 ? URLDecoder.decode(parts[1], StandardCharsets.UTF_8) : "");
        }
        for (Map<String, String> item : mItems) {
            if (item.get("type").equals(query.get("type")) && item.get("action").equals(query.get("action"))
                    && item.get("key").equals(query.get("key")) && query.get("complete_status") != null) {
                mItems.remove(item);
                mRemovals.add(query);
                LocalCloud.reply(exchange, 200, "text/xml", "<response><status>SUCCESS</status></response>");
                return;
            }
        }
        LocalCloud.reply(exchange, 200, "text/xml", "<error>No such item</error>");
    }
}
