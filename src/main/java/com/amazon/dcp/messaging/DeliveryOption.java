package com.amazon.dcp.messaging;

import android.content.Intent;

/**
 * An option of how an upstream message is delivered.
 */
public interface DeliveryOption {
    /**
     * Puts the option on the request that queues the message.
     */
    void applyTo(Intent queueRequest);
}
