package com.amazon.dcp.framework;

/**
 * Tells which optional platform features this device offers.
 */
public final class FeatureHelpers {
    private static final String MAP_R5_INIT_CLASS = "com.amazon.identity.auth.device.api.MAPInit";

    private FeatureHelpers() {
    }

    /**
     * @return whether the sign-in service's R5 client API is on this device.
     */
    public static boolean isMapR5Supported() {
        try {
            Class.forName(MAP_R5_INIT_CLASS);
            return true;
        } catch (ClassNotFoundException e) {
            return false;
        }
    }
}
