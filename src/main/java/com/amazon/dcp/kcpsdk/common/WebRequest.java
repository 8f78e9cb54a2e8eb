package com.amazon.dcp.kcpsdk.common;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * A request to a web service: where it goes, how, with which headers and body.
 */
public class WebRequest {
    private WebProtocol mProtocol = WebProtocol.WebProtocolHttps;
    private String mHost;
    private String mPath = "/";
    private HttpVerb mVerb = HttpVerb.HttpVerbGet;
    private final List<String> mHeaderNames = new ArrayList<String>();
    private final List<String> mHeaderValues = new ArrayList<String>();
    private boolean mAuthenticationRequired;
    private boolean mCompressionRequired;
    private byte[] mBody = new byte[0];
    private long mBodyLength;

    public void setProtocol(WebProtocol protocol) {
        mProtocol = protocol;
    }

    public void setHost(String host) {
        mHost = host;
    }

    public void setPath(String path) {
        mPath = path;
    }

    public void setVerb(HttpVerb verb) {
        mVerb = verb;
    }

    public HttpVerb getVerb() {
        return mVerb;
    }

    public String getVerbAsString() {
        return mVerb.getValue();
    }

    /**
     * Sets a header, replacing the value it had.
     */
    public void setHeader(String name, String value) {
        int index = indexOfHeader(name);
        if (index >= 0) {
            mHeaderValues.set(index, value);
        } else {
            mHeaderNames.add(name);
            mHeaderValues.add(value);
        }
    }

    public String getHeaderByName(String name) {
        int index = indexOfHeader(name);
        return index >= 0 ? mHeaderValues.get(index) : null;
    }

    public int getNumHeaders() {
        return mHeaderNames.size();
    }

    public String getHeaderName(int index) {
        return mHeaderNames.get(index);
    }

    public String getHeaderValue(int index) {
        return mHeaderValues.get(index);
    }

    private int indexOfHeader(String name) {
        for (int i = 0; i < mHeaderNames.size(); i++) {
            if (mHeaderNames.get(i).equalsIgnoreCase(name)) {
                return i;
            }
        }
        return -1;
    }

    public void setAuthenticationRequired(boolean authenticationRequired) {
        mAuthenticationRequired = authenticationRequired;
    }

    public boolean getAuthenticationRequired() {
        return mAuthenticationRequired;
    }

    public boolean getCompressionRequired() {
        return mCompressionRequired;
    }

    public void setBody(String body) {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        setBody(bytes, bytes.length);
    }

    public void setBody(byte[] body, long length) {
        mBody = body;
        mBodyLength = length;
    }

    public byte[] getBodyBytes() {
        return mBody;
    }

    public long getBodyLength() {
        return mBodyLength;
    }

    /**
     * @return protocol://host/path
     */
    public String getUrl() {
        return mProtocol.getValue() + "://" + mHost + mPath;
    }
}
