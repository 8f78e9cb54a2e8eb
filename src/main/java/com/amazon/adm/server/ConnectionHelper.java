package com.amazon.adm.server;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

/**
 * Posts a request body and returns the body of a successful reply. The host of the URL may be
 * overridden by the system property "host.&lt;host&gt;" (a host with an optional port).
 */
class ConnectionHelper {

    /**
     * @throws InvalidRequestException for a 4xx reply, with its body as description
     * @throws ServerErrorException for a 5xx reply, with the Retry-After seconds (0 when absent)
     * @throws IOException when the server cannot be reached or the reply has another status
     */
    public String post(final String url, final String body, final Map<String, String> headers) throws IOException {
        URL target = new URL(url);
        String host = System.getProperty("host." + target.getHost());
        if (host != null) {
            target = new URL(target.getProtocol() + "://" + host + target.getFile());
        }
        final HttpURLConnection connection = (HttpURLConnection) target.openConnection();
        try {
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            for (Map.Entry<String, String> header : headers.entrySet()) {
                connection.setRequestProperty(header.getKey(), header.getValue());
            }
            final OutputStream out = connection.getOutputStream();
            try {
                out.write(body.getBytes("UTF-8"));
            } finally {
                out.close();
            }
            final int status = connection.getResponseCode();
            if (status >= 200 && status < 300) {
                return read(connection.getInputStream());
            }
            if (status >= 400 && status < 500) {
                throw new InvalidRequestException(status, read(connection.getErrorStream()));
            }
            if (status >= 500) {
                int retryAfterSecs = 0;
                final String retryAfter = connection.getHeaderField("Retry-After");
                if (retryAfter != null) {
                    try {
                        retryAfterSecs = Integer.parseInt(retryAfter.trim());
                    } catch (NumberFormatException e) {
                        retryAfterSecs = 0;
                    }
                }
                throw new ServerErrorException(status, retryAfterSecs);
            }
            throw new IOException("Unexpected HTTP status " + status);
        } finally {
            connection.disconnect();
        }
    }

    private static String read(final InputStream in) throws IOException {
        if (in == null) {
            return "";
        }
        try {
            final ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            final byte[] buffer = new byte[4096];
            int count;
            while ((count = in.read(buffer)) != -1) {
                bytes.write(buffer, 0, count);
            }
            return bytes.toString("UTF-8");
        } finally {
            in.close();
        }
    }
}
