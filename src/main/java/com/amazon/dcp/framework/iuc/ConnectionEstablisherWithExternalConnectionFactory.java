package com.amazon.dcp.framework.iuc;

import java.io.IOException;
import java.net.URL;
import java.net.URLConnection;

/**
 * Sets up the connection that an external factory opens, such as an authenticated one.
 */
class ConnectionEstablisherWithExternalConnectionFactory extends ConnectionEstablisher {
    private final ExternalConnectionFactory mExternalFactory;
    private final ConnectionLogger mLogger;

    ConnectionEstablisherWithExternalConnectionFactory(ExternalConnectionFactory externalFactory,
            ConnectionLogger logger) {
        mExternalFactory = externalFactory;
        mLogger = logger;
    }

    @Override
    protected URLConnection doEstablish(final ConnectionFactory factory) {
        return new BasicConnectionEstablisher(mLogger).establish(new ConnectionFactory() {
            @Override
            public URL getTargetURL() {
                return factory.getTargetURL();
            }

            @Override
            public URLConnection createConnection() {
                try {
                    return mExternalFactory.openConnection(factory.getTargetURL());
                } catch (IOException e) {
                    return FailedConnection.create(factory.createConnection(), e, mLogger);
                }
            }

            @Override
            public void populateConnectionParameters(URLConnection connection) {
                factory.populateConnectionParameters(connection);
            }
        });
    }
}
