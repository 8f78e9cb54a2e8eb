package com.amazon.dcp.framework.iuc;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.ProtocolException;
import java.net.URLConnection;
import java.util.List;
import java.util.Map;

/**
 * Presents a connection to a plain http URL as an {@link HttpURLConnection} that is not an https
 * one; everything is handed on to the connection behind it.
 */
class HttpsToHttpAdapter extends HttpURLConnection {
    private final HttpURLConnection mInner;

    HttpsToHttpAdapter(URLConnection inner) {
        super(inner.getURL());
        mInner = (HttpURLConnection) inner;
    }

    @Override
    public void setRequestMethod(String requestMethod) throws ProtocolException {
        mInner.setRequestMethod(requestMethod);
    }

    @Override
    public String getRequestMethod() {
        return mInner.getRequestMethod();
    }

    @Override
    public void setRequestProperty(String key, String value) {
        mInner.setRequestProperty(key, value);
    }

    @Override
    public void addRequestProperty(String key, String value) {
        mInner.addRequestProperty(key, value);
    }

    @Override
    public String getRequestProperty(String key) {
        return mInner.getRequestProperty(key);
    }

    @Override
    public Map<String, List<String>> getRequestProperties() {
        return mInner.getRequestProperties();
    }

    @Override
    public void setDoOutput(boolean value) {
        mInner.setDoOutput(value);
    }

    @Override
    public boolean getDoOutput() {
        return mInner.getDoOutput();
    }

    @Override
    public void setDoInput(boolean value) {
        mInner.setDoInput(value);
    }

    @Override
    public boolean getDoInput() {
        return mInner.getDoInput();
    }

    @Override
    public void setUseCaches(boolean value) {
        mInner.setUseCaches(value);
    }

    @Override
    public void setConnectTimeout(int timeout) {
        mInner.setConnectTimeout(timeout);
    }

    @Override
    public int getConnectTimeout() {
        return mInner.getConnectTimeout();
    }

    @Override
    public void setReadTimeout(int timeout) {
        mInner.setReadTimeout(timeout);
    }

    @Override
    public int getReadTimeout() {
        return mInner.getReadTimeout();
    }

    @Override
    public void setInstanceFollowRedirects(boolean followRedirects) {
        mInner.setInstanceFollowRedirects(followRedirects);
    }

    @Override
    public void setFixedLengthStreamingMode(int contentLength) {
        mInner.setFixedLengthStreamingMode(contentLength);
    }

    @Override
    public void setFixedLengthStreamingMode(long contentLength) {
        mInner.setFixedLengthStreamingMode(contentLength);
    }

    @Override
    public void setChunkedStreamingMode(int chunkLength) {
        mInner.setChunkedStreamingMode(chunkLength);
    }

    @Override
    public void connect() throws IOException {
        mInner.connect();
    }

    @Override
    public OutputStream getOutputStream() throws IOException {
        return mInner.getOutputStream();
    }

    @Override
    public InputStream getInputStream() throws IOException {
        return mInner.getInputStream();
    }

    @Override
    public InputStream getErrorStream() {
        return mInner.getErrorStream();
    }

    @Override
    public int getResponseCode() throws IOException {
        return mInner.getResponseCode();
    }

    @Override
    public String getResponseMessage() throws IOException {
        return mInner.getResponseMessage();
    }

    @Override
    public String getHeaderField(String name) {
        return mInner.getHeaderField(name);
    }

    @Override
    public String getHeaderField(int n) {
        return mInner.getHeaderField(n);
    }

    @Override
    public String getHeaderFieldKey(int n) {
        return mInner.getHeaderFieldKey(n);
    }

    @Override
    public Map<String, List<String>> getHeaderFields() {
        return mInner.getHeaderFields();
    }

    @Override
    public void disconnect() {
        mInner.disconnect();
    }

    @Override
    public boolean usingProxy() {
        return mInner.usingProxy();
    }
}
