package com.amazon.device.messaging;

import com.amazon.roboguice.receiver.RoboBroadcastReceiver;

/**
 * Messaging broadcast receiver, responsible for indicating the namespace
 * for the amazon.device.messaging component.
 */
public class MessagingBroadcastReceiver extends RoboBroadcastReceiver
{
    /**
     * Instantiates a new messaging broadcast receiver.
     */
    public MessagingBroadcastReceiver()
    {
        super(MessagingGuiceHelper.NAMESPACE);
    }
}
