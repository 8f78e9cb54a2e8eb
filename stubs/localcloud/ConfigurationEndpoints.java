/*
 * Part of the stand-in for the program's cloud service (see LocalCloud): the remote configuration
 * service, which answers a device's sync (GET /configurations/<app configuration id>) with the
 * configuration values that a run sets.
 */
package localcloud;

import com.sun.net.httpserver.HttpExchange;

import org.codehaus.jackson.map.ObjectMapper;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class ConfigurationEndpoints {
    /** The host of the configuration service for the program's configuration (region us-west-2). */
    public static final String HOST = "remote-config.us-west-2.amazonaws.com";

    private final ObjectMapper mMapper = new ObjectMapper();
    private final Map<String, Object> mConfiguration = new ConcurrentHashMap<String, Object>();

    public ConfigurationEndpoints(LocalCloud cloud) {
        cloud.route("/configurations/", this::get);
    }

    /** Sets a value of the configuration that the devices get. */
    public void put(String key, Object value) {
        mConfiguration.put(key, value);
    }

    private void get(HttpExchange exchange) throws IOException {
        LocalCloud.reply(exchange, 200, mMapper.writeValueAsString(mConfiguration));
    }
}
