package com.amazon.device.messaging;

/**
 * Exception thrown when a transient error occurs while dispatching the message.
 */
class TransientMessageDeliveryException extends RuntimeException {
    public TransientMessageDeliveryException(String message) {
        super(message);
    }

    public TransientMessageDeliveryException(String message, Throwable cause) {
        super(message, cause);
    }

    public TransientMessageDeliveryException(Throwable cause) {
        super(cause);
    }
}
