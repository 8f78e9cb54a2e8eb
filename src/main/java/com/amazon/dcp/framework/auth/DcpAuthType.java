package com.amazon.dcp.framework.auth;

/**
 * How a request to the cloud is authenticated.
 */
public enum DcpAuthType {
    /**
     * Signed with the device's credentials.
     */
    ADPAuthenticator
}
