package com.amazon.dcp.framework.iuc;

import java.net.URLConnection;

/**
 * Sets up a connection from a factory; establishers are chained to add behaviour.
 */
public abstract class ConnectionEstablisher {
    public URLConnection establish(ConnectionFactory factory) {
        return doEstablish(factory);
    }

    protected abstract URLConnection doEstablish(ConnectionFactory factory);
}
