/*
 * Stand-in for the device sign-in service's client API (outside code, not served by any registry).
 */
package com.amazon.identity.auth.device.api;

public final class TokenKeys {
    private TokenKeys() {
    }

    public static String getAccessTokenKeyForPackage(String packageName) {
        return packageName + ".access_token";
    }
}
