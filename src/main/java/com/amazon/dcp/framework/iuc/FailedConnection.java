package com.amazon.dcp.framework.iuc;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * A connection that could not be set up: every attempt to send or read through it throws the
 * exception that stopped it.
 */
final class FailedConnection extends ConnectionWrapper {
    private final IOException mException;

    private FailedConnection(URL url, IOException exception) {
        super(url);
        mException = exception;
    }

    static URLConnection create(URLConnection original, IOException exception, ConnectionLogger logger) {
        logger.logConnectionFailed(exception);
        return new FailedConnection(original.getURL(), exception);
    }

    @Override
    public void connect() throws IOException {
        throw mException;
    }

    @Override
    public OutputStream getOutputStream() throws IOException {
        throw mException;
    }

    @Override
    public InputStream getInputStream() throws IOException {
        throw mException;
    }

    @Override
    public InputStream getErrorStream() {
        return null;
    }

    @Override
    public int getResponseCode() throws IOException {
        throw mException;
    }

    @Override
    public String getResponseMessage() throws IOException {
        throw mException;
    }

    @Override
    public String getHeaderField(String name) {
        return null;
    }

    @Override
    public String getHeaderField(int n) {
        return null;
    }

    @Override
    public String getHeaderFieldKey(int n) {
        return null;
    }

    @Override
    public Map<String, List<String>> getHeaderFields() {
        return Collections.emptyMap();
    }

    @Override
    public void disconnect() {
    }
}
