package com.amazon.dcp.messaging;

/**
 * A request to queue a message upstream lacks what it needs.
 */
public class OdotIllegalQueueMessageException extends Exception {
    private static final long serialVersionUID = 1L;

    public OdotIllegalQueueMessageException(String message) {
        super(message);
    }
}
