package com.amazon.device.messaging;

import com.amazon.roboguice.activity.RoboFragmentActivity;

/**
 * Messaging fragment activity, responsible for indicating application namespace
 * to fragments.
 */
public class MessagingFragmentActivity extends RoboFragmentActivity
{
    /**
     * Instantiates a new messaging fragment activity.
     */
    public MessagingFragmentActivity()
    {
        super(MessagingGuiceHelper.NAMESPACE);
    }
}
