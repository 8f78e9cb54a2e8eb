/*
 * Stand-in for the device's communication service client (outside code, not served by any
 * registry). This host runs no communication service; the manager it hands out is the plain
 * stand-in of this folder, one per process.
 */
package amazon.communication;

import android.content.Context;

public final class CommunicationFactory {
    private static CommunicationManager sManager;

    private CommunicationFactory() {
    }

    public static synchronized CommunicationManager getCommunicationManager(Context context) {
        if (sManager == null) {
            sManager = new CommunicationManager() {
            };
        }
        return sManager;
    }
}
