package com.amazon.dcp.framework.iuc;

import java.io.IOException;
import java.net.URL;
import java.net.URLConnection;

/**
 * Opens connections in a way of its own, such as authenticated ones.
 */
public interface ExternalConnectionFactory {
    URLConnection openConnection(URL url) throws IOException;
}
