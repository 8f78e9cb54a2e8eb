package com.amazon.device.messaging;

/**
 * An app's manifest lacks what receiving messages needs.
 */
public class InvalidManifestException extends Exception {
    private static final long serialVersionUID = 1L;

    public InvalidManifestException(String message) {
        super(message);
    }
}
