package com.amazon.realtimeregistry.device.client;

/**
 * This exception is thrown when the client could not make a RPC connection to Realtime Registry app
 */
public class RPCFailureException extends Exception {
    /**
     * Thrown when every attempt ended without a reply bundle.
     */
    public RPCFailureException(final String msg) {
        super(msg);
    }
}
