/*
 * Stand-in for the device sign-in service's client API (outside code, not served by any registry).
 */
package com.amazon.identity.auth.device.api;

public enum AuthenticationType {
    ADPAuthenticator
}
