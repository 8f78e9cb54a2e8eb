package com.amazon.dcp.messaging;

/**
 * The device has no credentials to sign an upstream message with.
 */
public class OdotNoCredentialsException extends OdotQueueMessageException {
    private static final long serialVersionUID = 1L;

    public OdotNoCredentialsException(String message) {
        super(message);
    }
}
