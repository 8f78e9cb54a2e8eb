/*
 * Stand-in for the device's communication service client (outside code, not served by any
 * registry). This host runs no communication service; what it hands out is the one
 * LocalGateway of the process.
 */
package amazon.communication;

import android.content.Context;

public final class CommunicationFactory {
    private CommunicationFactory() {
    }

    public static CommunicationManager getCommunicationManager(Context context) {
        LocalGateway.getInstance().attach(context);
        return LocalGateway.getInstance();
    }

    public static GatewayConnectivity getGatewayConnectivity(Context context) throws TCommServiceDownException {
        LocalGateway.getInstance().attach(context);
        return LocalGateway.getInstance();
    }
}
