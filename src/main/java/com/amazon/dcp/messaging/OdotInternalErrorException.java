package com.amazon.dcp.messaging;

/**
 * The messaging service failed inside while queueing a message.
 */
public class OdotInternalErrorException extends OdotQueueMessageException {
    private static final long serialVersionUID = 1L;

    public OdotInternalErrorException(String message) {
        super(message);
    }

    public OdotInternalErrorException(String message, Throwable cause) {
        super(message, cause);
    }
}
