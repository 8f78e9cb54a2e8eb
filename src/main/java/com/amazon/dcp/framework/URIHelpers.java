package com.amazon.dcp.framework;

import java.net.MalformedURLException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;

/**
 * URI utilities for URIs that the code builds itself and so knows to be well formed.
 */
public final class URIHelpers {
    private URIHelpers() {
    }

    public static URI parse(String uri) {
        try {
            return new URI(uri);
        } catch (URISyntaxException e) {
            throw new IllegalArgumentException("Malformed URI: " + uri, e);
        }
    }

    public static URL toURL(URI uri) {
        try {
            return uri.toURL();
        } catch (MalformedURLException e) {
            throw new IllegalArgumentException("URI is no URL: " + uri, e);
        }
    }
}
