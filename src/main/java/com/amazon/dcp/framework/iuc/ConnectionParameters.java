package com.amazon.dcp.framework.iuc;

import com.amazon.dcp.framework.util.ConfigHelper;

import java.net.MalformedURLException;
import java.net.URL;

/**
 * What a connection is asked to be. The host of its URL may be pointed elsewhere by the
 * configuration key "host.&lt;host&gt;", whose value is the host (and port) to call instead.
 */
public class ConnectionParameters {
    ConfigHelper mConfigHelper;

    private URL mUrl;
    private String mMetricName;
    private int mRetries;
    private boolean mWithCompression;
    private long mConnectivityWaitTimeoutMs;
    private int mNetworkType = -1;
    private boolean mWithAuthentication;
    private boolean mWithIdentification;
    private String mIdentifier;

    public ConnectionParameters() {
        mConfigHelper = new ConfigHelper();
    }

    public void setUrl(URL url) {
        mUrl = url;
    }

    /**
     * @return the URL to call, with its host rewritten when the configuration says so.
     */
    public URL getUrl() {
        String host = mConfigHelper.getString("host." + mUrl.getHost(), null);
        if (host == null) {
            return mUrl;
        }
        try {
            return new URL(mUrl.getProtocol() + "://" + host + mUrl.getFile());
        } catch (MalformedURLException e) {
            throw new IllegalArgumentException("Bad host override for " + mUrl.getHost() + ": " + host, e);
        }
    }

    public URL getOriginalUrl() throws MalformedURLException {
        return new URL(mUrl.toString());
    }

    public String getMetricName() {
        return mMetricName;
    }

    public void setMetricName(String metricName) {
        mMetricName = metricName;
    }

    public int getRetries() {
        return mRetries;
    }

    public void setRetries(int retries) {
        mRetries = retries;
    }

    public boolean isWithCompression() {
        return mWithCompression;
    }

    public void setWithCompression(boolean withCompression) {
        mWithCompression = withCompression;
    }

    public long getConnectivityWaitTimeoutMs() {
        return mConnectivityWaitTimeoutMs;
    }

    public void setConnectivityWaitTimeoutMs(long connectivityWaitTimeoutMs) {
        mConnectivityWaitTimeoutMs = connectivityWaitTimeoutMs;
    }

    public int getNetworkType() {
        return mNetworkType;
    }

    public void setNetworkType(int networkType) {
        mNetworkType = networkType;
    }

    public boolean ismWithAuthentication() {
        return mWithAuthentication;
    }

    public void setmWithAuthentication(boolean withAuthentication) {
        mWithAuthentication = withAuthentication;
    }

    public boolean isWithIdentification() {
        return mWithIdentification;
    }

    public void setWithIdentification(boolean withIdentification) {
        mWithIdentification = withIdentification;
    }

    public String getIdentifier() {
        return mIdentifier;
    }

    public void setIdentifier(String identifier) {
        mIdentifier = identifier;
    }
}
