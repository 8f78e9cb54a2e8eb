package com.amazon.dcp.messaging;

/**
 * A message could not be queued for sending upstream.
 */
public class OdotQueueMessageException extends Exception {
    private static final long serialVersionUID = 1L;

    public OdotQueueMessageException(String message) {
        super(message);
    }

    public OdotQueueMessageException(String message, Throwable cause) {
        super(message, cause);
    }
}
