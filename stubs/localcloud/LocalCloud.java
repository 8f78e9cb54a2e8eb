/*
 * Stand-in for the program's cloud service, which cannot be had: a small https server on this
 * machine's loopback interface (the JDK's own server), keeping its state in memory. The start
 * command and the tests start it and point the program's hosts at it through the program's own
 * settings; each job adds the endpoints that it calls (see RegistrationEndpoints).
 */
package localcloud;

import android.content.Context;

import com.amazon.dcp.framework.RemoteConfigurationModule;
import com.amazon.dcp.settings.SettingsCache;
import com.amazonaws.mobileconnectors.remoteconfiguration.RemoteConfigurationManager;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import org.apache.commons.io.IOUtils;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.Closeable;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public final class LocalCloud implements Closeable {
    /** The system property naming the PKCS12 key store of the server (password "localcloud"). */
    public static final String KEYSTORE_PROPERTY = "localcloud.keystore";
    private static final char[] PASSWORD = "localcloud".toCharArray();

    private final HttpsServer mServer;
    private final ExecutorService mExecutor;

    private LocalCloud(HttpsServer server, ExecutorService executor) {
        mServer = server;
        mExecutor = executor;
    }

    /** Starts a server on a free port of the loopback interface. */
    public static LocalCloud start() throws IOException {
        HttpsServer server = HttpsServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(serverContext()));
        ExecutorService executor = Executors.newCachedThreadPool();
        server.setExecutor(executor);
        server.start();
        return new LocalCloud(server, executor);
    }

    private static SSLContext serverContext() throws IOException {
        String path = System.getProperty(KEYSTORE_PROPERTY);
        if (path == null) {
            throw new IOException("No key store: set the system property " + KEYSTORE_PROPERTY);
        }
        try (InputStream in = new FileInputStream(path)) {
            KeyStore keys = KeyStore.getInstance("PKCS12");
            keys.load(in, PASSWORD);
            KeyManagerFactory managers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            managers.init(keys, PASSWORD);
            SSLContext context = SSLContext.getInstance("TLS");
            context.init(managers.getKeyManagers(), null, null);
            return context;
        } catch (GeneralSecurityException e) {
            throw new IOException("Cannot load the key store " + path, e);
        }
    }

    /** host:port of the server. */
    public String getAuthority() {
        InetSocketAddress address = mServer.getAddress();
        return address.getAddress().getHostAddress() + ":" + address.getPort();
    }

    /** Serves the requests whose path starts with the given one. */
    public void route(String path, HttpHandler handler) {
        mServer.createContext(path, handler);
    }

    /**
     * Points the given cloud hosts at this server, through the program's own settings: the
     * "host.&lt;host&gt;" keys of the settings and of the remote configuration, and the setting that
     * makes the program trust the server's certificate.
     */
    public void pointHostsAt(Context context, String... hosts) throws JSONException {
        SettingsCache.getInstance();
        android.content.SharedPreferences.Editor settings = context
                .getSharedPreferences(SettingsCache.SETTINGS_FILE_NAME, Context.MODE_PRIVATE).edit();
        RemoteConfigurationManager remote = RemoteConfigurationModule.initAndGetConfiguration(context);
        JSONObject configuration = new JSONObject(remote.openConfiguration().getAsJsonString());
        for (String host : hosts) {
            settings.putString("host." + host, getAuthority());
            configuration.put("host." + host, getAuthority());
            System.setProperty("host." + host, getAuthority());
        }
        settings.putBoolean("internal.test.trust.ssl.hosts", true).commit();
        remote.overwriteConfiguration(configuration);
    }

    @Override
    public void close() {
        mServer.stop(0);
        mExecutor.shutdownNow();
    }

    /** The request body as text. */
    public static String readBody(HttpExchange exchange) throws IOException {
        return IOUtils.toString(exchange.getRequestBody(), StandardCharsets.UTF_8);
    }

    /** Answers with the status and a JSON body. */
    public static void reply(HttpExchange exchange, int status, String json) throws IOException {
        reply(exchange, status, "application/json", json);
    }

    /** Answers with the status and a body of the content type. */
    public static void reply(HttpExchange exchange, int status, String contentType, String text) throws IOException {
        byte[] body = text.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", contentType);
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
