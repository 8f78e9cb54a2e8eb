package com.amazon.dcp.framework.iuc;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.ProtocolException;
import java.net.URL;
import java.net.URLConnection;
import java.security.cert.Certificate;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLPeerUnverifiedException;
import javax.net.ssl.SSLSocketFactory;

/**
 * A connection that stands in front of an inner one. Until the inner connection is there, the
 * request settings are kept here; once it is, they are handed on to it. Subclasses hear when the
 * request is about to be executed and when its results are first asked for.
 */
public class ConnectionWrapper extends HttpsURLConnection {
    private URLConnection mInner;
    private final Map<String, List<String>> mRequestProperties = new LinkedHashMap<String, List<String>>();
    private boolean mExecutionRequested;
    private boolean mResultsRequested;

    public ConnectionWrapper(URL url) {
        super(url);
    }

    public void putInnerConnection(URLConnection inner) {
        mInner = inner;
    }

    public URLConnection getInnerConnection() {
        return mInner;
    }

    /**
     * Called once, before the request is sent.
     */
    protected void onExecutionRequested() {
    }

    /**
     * Called once, before the response is first read.
     */
    protected void onExecutionResultsRequested() {
    }

    private void requestExecution() {
        if (!mExecutionRequested) {
            mExecutionRequested = true;
            onExecutionRequested();
        }
    }

    private void requestResults() {
        requestExecution();
        if (!mResultsRequested) {
            mResultsRequested = true;
            onExecutionResultsRequested();
        }
    }

    private HttpURLConnection http() {
        return (HttpURLConnection) mInner;
    }

    /**
     * Copies the request settings kept here onto a connection that is being set up.
     */
    void copyRequestSettingsTo(URLConnection connection) {
        // The status of the reply is read whatever doInput says (as Android's connection does);
        // doInput only forbids reading the body, which getInputStream enforces.
        connection.setDoInput(true);
        connection.setDoOutput(doOutput);
        connection.setUseCaches(useCaches);
        connection.setConnectTimeout(super.getConnectTimeout());
        connection.setReadTimeout(super.getReadTimeout());
        for (Map.Entry<String, List<String>> property : mRequestProperties.entrySet()) {
            for (String value : property.getValue()) {
                connection.addRequestProperty(property.getKey(), value);
            }
        }
        if (connection instanceof HttpURLConnection) {
            HttpURLConnection httpConnection = (HttpURLConnection) connection;
            try {
                httpConnection.setRequestMethod(method);
            } catch (ProtocolException e) {
                throw new IllegalStateException(e);
            }
            httpConnection.setInstanceFollowRedirects(instanceFollowRedirects);
            if (fixedContentLengthLong >= 0) {
                httpConnection.setFixedLengthStreamingMode(fixedContentLengthLong);
            } else if (chunkLength > 0) {
                httpConnection.setChunkedStreamingMode(chunkLength);
            }
        }
        if (connection instanceof HttpsURLConnection) {
            HttpsURLConnection httpsConnection = (HttpsURLConnection) connection;
            httpsConnection.setHostnameVerifier(getHostnameVerifier());
            httpsConnection.setSSLSocketFactory(getSSLSocketFactory());
        }
    }

    @Override
    public void setRequestMethod(String requestMethod) throws ProtocolException {
        super.setRequestMethod(requestMethod);
        if (mInner instanceof HttpURLConnection) {
            http().setRequestMethod(requestMethod);
        }
    }

    @Override
    public String getRequestMethod() {
        return mInner instanceof HttpURLConnection ? http().getRequestMethod() : super.getRequestMethod();
    }

    @Override
    public void setRequestProperty(String key, String value) {
        List<String> values = new ArrayList<String>();
        values.add(value);
        mRequestProperties.put(key, values);
        if (mInner != null) {
            mInner.setRequestProperty(key, value);
        }
    }

    @Override
    public void addRequestProperty(String key, String value) {
        List<String> values = mRequestProperties.get(key);
        if (values == null) {
            values = new ArrayList<String>();
            mRequestProperties.put(key, values);
        }
        values.add(value);
        if (mInner != null) {
            mInner.addRequestProperty(key, value);
        }
    }

    @Override
    public String getRequestProperty(String key) {
        if (mInner != null) {
            return mInner.getRequestProperty(key);
        }
        List<String> values = mRequestProperties.get(key);
        return values == null || values.isEmpty() ? null : values.get(values.size() - 1);
    }

    @Override
    public Map<String, List<String>> getRequestProperties() {
        return mInner != null ? mInner.getRequestProperties() : Collections.unmodifiableMap(mRequestProperties);
    }

    @Override
    public void setDoOutput(boolean value) {
        super.setDoOutput(value);
        if (mInner != null) {
            mInner.setDoOutput(value);
        }
    }

    @Override
    public boolean getDoOutput() {
        return mInner != null ? mInner.getDoOutput() : super.getDoOutput();
    }

    @Override
    public void setDoInput(boolean value) {
        super.setDoInput(value);
    }

    @Override
    public boolean getDoInput() {
        return super.getDoInput();
    }

    @Override
    public void setUseCaches(boolean value) {
        super.setUseCaches(value);
        if (mInner != null) {
            mInner.setUseCaches(value);
        }
    }

    @Override
    public void setConnectTimeout(int timeout) {
        super.setConnectTimeout(timeout);
        if (mInner != null) {
            mInner.setConnectTimeout(timeout);
        }
    }

    @Override
    public int getConnectTimeout() {
        return mInner != null ? mInner.getConnectTimeout() : super.getConnectTimeout();
    }

    @Override
    public void setReadTimeout(int timeout) {
        super.setReadTimeout(timeout);
        if (mInner != null) {
            mInner.setReadTimeout(timeout);
        }
    }

    @Override
    public int getReadTimeout() {
        return mInner != null ? mInner.getReadTimeout() : super.getReadTimeout();
    }

    @Override
    public void setInstanceFollowRedirects(boolean followRedirects) {
        super.setInstanceFollowRedirects(followRedirects);
        if (mInner instanceof HttpURLConnection) {
            http().setInstanceFollowRedirects(followRedirects);
        }
    }

    @Override
    public void setFixedLengthStreamingMode(int contentLength) {
        setFixedLengthStreamingMode((long) contentLength);
    }

    @Override
    public void setFixedLengthStreamingMode(long contentLength) {
        super.setFixedLengthStreamingMode(contentLength);
        if (mInner instanceof HttpURLConnection) {
            http().setFixedLengthStreamingMode(contentLength);
        }
    }

    @Override
    public void setChunkedStreamingMode(int chunkLength) {
        super.setChunkedStreamingMode(chunkLength);
        if (mInner instanceof HttpURLConnection) {
            http().setChunkedStreamingMode(chunkLength);
        }
    }

    @Override
    public void setHostnameVerifier(HostnameVerifier verifier) {
        super.setHostnameVerifier(verifier);
        if (mInner instanceof HttpsURLConnection) {
            ((HttpsURLConnection) mInner).setHostnameVerifier(verifier);
        }
    }

    @Override
    public void setSSLSocketFactory(SSLSocketFactory factory) {
        super.setSSLSocketFactory(factory);
        if (mInner instanceof HttpsURLConnection) {
            ((HttpsURLConnection) mInner).setSSLSocketFactory(factory);
        }
    }

    @Override
    public void connect() throws IOException {
        requestExecution();
        mInner.connect();
    }

    @Override
    public OutputStream getOutputStream() throws IOException {
        requestExecution();
        return mInner.getOutputStream();
    }

    @Override
    public InputStream getInputStream() throws IOException {
        if (!getDoInput()) {
            throw new java.net.ProtocolException("Cannot read from URLConnection if doInput=false (call setDoInput(true))");
        }
        requestResults();
        return mInner.getInputStream();
    }

    @Override
    public InputStream getErrorStream() {
        requestResults();
        return mInner instanceof HttpURLConnection ? http().getErrorStream() : null;
    }

    @Override
    public int getResponseCode() throws IOException {
        requestResults();
        return mInner instanceof HttpURLConnection ? http().getResponseCode() : -1;
    }

    @Override
    public String getResponseMessage() throws IOException {
        requestResults();
        return mInner instanceof HttpURLConnection ? http().getResponseMessage() : null;
    }

    @Override
    public String getHeaderField(String name) {
        requestResults();
        return mInner.getHeaderField(name);
    }

    @Override
    public String getHeaderField(int n) {
        requestResults();
        return mInner.getHeaderField(n);
    }

    @Override
    public String getHeaderFieldKey(int n) {
        requestResults();
        return mInner.getHeaderFieldKey(n);
    }

    @Override
    public Map<String, List<String>> getHeaderFields() {
        requestResults();
        return mInner.getHeaderFields();
    }

    @Override
    public void disconnect() {
        if (mInner instanceof HttpURLConnection) {
            http().disconnect();
        }
    }

    @Override
    public boolean usingProxy() {
        return mInner instanceof HttpURLConnection && http().usingProxy();
    }

    @Override
    public String getCipherSuite() {
        return https().getCipherSuite();
    }

    @Override
    public Certificate[] getLocalCertificates() {
        return https().getLocalCertificates();
    }

    @Override
    public Certificate[] getServerCertificates() throws SSLPeerUnverifiedException {
        return https().getServerCertificates();
    }

    private HttpsURLConnection https() {
        if (!(mInner instanceof HttpsURLConnection)) {
            throw new IllegalStateException("Not an https connection: " + getURL());
        }
        return (HttpsURLConnection) mInner;
    }
}
