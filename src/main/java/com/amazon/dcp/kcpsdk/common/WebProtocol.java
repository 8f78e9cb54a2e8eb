package com.amazon.dcp.kcpsdk.common;

/**
 * Enumeration of the supported internet protocols.
 *
 */
public enum WebProtocol {
    WebProtocolHttp("http"),
    WebProtocolHttps("https");

    WebProtocol(String value) {
        mValue = value;
    }

    public String getValue(){
        return mValue;
    }

    private final String mValue;

    /**
     * Given an internet protocol value return the WebProtocol Enum.
     *
     * @param value The string value of a protocol
     * @return The WebProtocol Enum for the given string value; null if invalid protocol value.
     */
    public static WebProtocol fromValue(String value) {
        for (WebProtocol v : values()) {
            // The match is exact and case-sensitive: "HTTPS" or "https:" gives null, as does a
            // null value.
            if (v.getValue().equals(value)){
                return v;
            }
        }
        return null;
    }
}
