package com.amazon.dcp.framework.webrpc;

import com.amazon.dcp.framework.auth.DcpAuthType;

import java.util.Map;

/**
 * What a web RPC call is: its name, method, authentication and headers, and how its answer is read.
 */
public abstract class CallMetadata {
    public abstract String getName();

    public abstract String getRequestMethod();

    public abstract DcpAuthType getAuthType();

    public abstract boolean isCompressionEnabled();

    public abstract Map<String, String> getHeaders();

    public abstract boolean isSuccessfulResponseCode(int responseCode);

    public abstract boolean allowAnonymousCall();

    public abstract boolean needToReadResponseBody();

    public abstract long getConnectivityTimeoutMillis();
}
