package com.amazon.dcp.framework.iuc;

import java.net.URLConnection;

/**
 * An establisher that adds its behaviour around the one it is chained to.
 */
public abstract class ChainedConnectionEstablisher extends ConnectionEstablisher {
    private ConnectionEstablisher mEstablisher;

    public void setEstablisher(ConnectionEstablisher establisher) {
        mEstablisher = establisher;
    }

    @Override
    protected URLConnection doEstablish(ConnectionFactory factory) {
        return mEstablisher.establish(factory);
    }
}
