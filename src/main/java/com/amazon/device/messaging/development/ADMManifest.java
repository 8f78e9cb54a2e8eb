package com.amazon.device.messaging.development;

/**
 * What an app's manifest declares to receive messages.
 */
public final class ADMManifest {
    private ADMManifest() {
    }

    /**
     * @return the permission that an app defines so that only it receives its own messages.
     */
    public static String getReceiverPermission(String packageName) {
        return packageName + ".permission.RECEIVE_ADM_MESSAGE";
    }
}
