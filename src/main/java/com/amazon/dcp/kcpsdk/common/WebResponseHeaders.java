package com.amazon.dcp.kcpsdk.common;

import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

/**
 * The status and headers of a web service's response. Header names are matched without regard to
 * case.
 */
public class WebResponseHeaders {
    private long mStatusCode;
    private final Map<String, String> mHeaders = new LinkedHashMap<String, String>();

    public void setStatusCode(int statusCode) {
        mStatusCode = statusCode;
    }

    public long getStatusCode() {
        return mStatusCode;
    }

    public void addHeader(String name, String value) {
        mHeaders.put(name.toLowerCase(Locale.US), value);
    }

    public String getHeaderByName(String name) {
        return mHeaders.get(name.toLowerCase(Locale.US));
    }
}
