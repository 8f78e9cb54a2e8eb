package com.amazon.dcp.framework.iuc;

import java.net.URL;
import java.net.URLConnection;

/**
 * Makes the connection that an establisher sets up, and sets its parameters.
 */
public interface ConnectionFactory {
    URL getTargetURL();

    URLConnection createConnection();

    void populateConnectionParameters(URLConnection connection);
}
