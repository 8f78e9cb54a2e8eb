/*
 * Stand-in for the device sign-in service's client API (outside code, not served by any registry).
 * Opens a connection that carries the authentication of the method.
 */
package com.amazon.identity.auth.device.api;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

public final class AuthenticatedURLConnection {
    private AuthenticatedURLConnection() {
    }

    public static HttpURLConnection openConnection(URL url, AuthenticationMethod method) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) url.openConnection();
        method.authenticate(connection);
        return connection;
    }
}
