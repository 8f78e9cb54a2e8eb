package com.amazon.dcp.messaging;

/**
 * The queue of upstream messages is full.
 */
public class OdotDBFullException extends OdotQueueMessageException {
    private static final long serialVersionUID = 1L;

    public OdotDBFullException() {
        super("The upstream message queue is full");
    }
}
