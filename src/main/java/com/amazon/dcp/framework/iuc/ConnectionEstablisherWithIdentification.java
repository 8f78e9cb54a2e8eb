package com.amazon.dcp.framework.iuc;

import java.net.URL;
import java.net.URLConnection;

/**
 * Marks each request with an identifier, in the X-Amzn-RequestId header, so that the request can be
 * followed in the logs of both sides.
 */
class ConnectionEstablisherWithIdentification extends ChainedConnectionEstablisher {
    private final String mIdentifier;

    ConnectionEstablisherWithIdentification(String identifier) {
        mIdentifier = identifier;
    }

    @Override
    protected URLConnection doEstablish(final ConnectionFactory factory) {
        return super.doEstablish(new ConnectionFactory() {
            @Override
            public URL getTargetURL() {
                return factory.getTargetURL();
            }

            @Override
            public URLConnection createConnection() {
                URLConnection connection = factory.createConnection();
                connection.setRequestProperty("X-Amzn-RequestId", mIdentifier);
                return connection;
            }

            @Override
            public void populateConnectionParameters(URLConnection connection) {
                factory.populateConnectionParameters(connection);
                connection.setRequestProperty("X-Amzn-RequestId", mIdentifier);
            }
        });
    }
}
