package com.amazon.device.messaging;

import com.amazon.roboguice.service.RoboIntentService;

/**
 * Abstract class that exists to provide the same functionality as the
 * RoboIntentService within the messaging namespace
 */
public abstract class MessagingIntentService extends RoboIntentService
{
    /**
     * Constructor for the extended class
     *
     * @param name
     *            Name of the subclass
     */
    protected MessagingIntentService(String name)
    {
        super(name, MessagingGuiceHelper.NAMESPACE);
    }
}
