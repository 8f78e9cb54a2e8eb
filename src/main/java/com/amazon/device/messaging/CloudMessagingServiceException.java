package com.amazon.device.messaging;

/**
 * The cloud messaging service could not take a message.
 */
public class CloudMessagingServiceException extends RuntimeException {
    private static final long serialVersionUID = 1L;

    public CloudMessagingServiceException(String message) {
        super(message);
    }
}
