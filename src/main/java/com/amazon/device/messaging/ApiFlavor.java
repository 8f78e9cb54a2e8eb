package com.amazon.device.messaging;

/**
 * The client API an app registered through: this service's own, or the GCM-style one.
 */
public enum ApiFlavor {
    ADM,
    GCM
}
