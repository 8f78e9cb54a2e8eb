package com.amazon.dcp.kcpsdk.common;

/**
 * The HTTP methods of a web request.
 */
public enum HttpVerb {
    HttpVerbGet("GET"),
    HttpVerbPost("POST"),
    HttpVerbPut("PUT");

    private final String mValue;

    HttpVerb(String value) {
        mValue = value;
    }

    public String getValue() {
        return mValue;
    }
}
