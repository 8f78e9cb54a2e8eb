/*
 * Stand-in for the device sign-in service's client internals (outside code, not served by any
 * registry).
 */
package com.amazon.identity.auth.device.authorization.api;

public final class CMConstants {
    private CMConstants() {
    }

    public enum BUNDLE_KEY {
        PACKAGE_NAME("com.amazon.identity.auth.device.authorization.packageName"),
        APP_VARIANT_ID("com.amazon.identity.auth.device.authorization.appVariantId"),
        APP_ID("com.amazon.identity.auth.device.authorization.appId");

        public final String val;

        BUNDLE_KEY(String val) {
            this.val = val;
        }
    }
}
