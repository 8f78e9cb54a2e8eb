package com.amazon.device.messaging;

import com.amazon.roboguice.service.RoboService;

/**
 * Service class for the Messaging Android components
 */
public abstract class MessagingService extends RoboService {
    protected MessagingService() {
        super("amazon.device.messaging");
    }
}
