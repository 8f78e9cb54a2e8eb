package com.amazon.dcp.framework.iuc;

import java.net.HttpURLConnection;
import java.net.URLConnection;

/**
 * Makes the connection through the factory, sets its parameters and logs the attempt.
 */
class BasicConnectionEstablisher extends ConnectionEstablisher {
    private final ConnectionLogger mLogger;

    BasicConnectionEstablisher(ConnectionLogger logger) {
        mLogger = logger;
    }

    @Override
    protected URLConnection doEstablish(ConnectionFactory factory) {
        URLConnection connection = factory.createConnection();
        factory.populateConnectionParameters(connection);
        mLogger.logConnectionAttempt(connection instanceof HttpURLConnection
                ? ((HttpURLConnection) connection).getRequestMethod() : "GET");
        return connection;
    }
}
