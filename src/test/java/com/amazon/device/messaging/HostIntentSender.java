package com.amazon.device.messaging;

import android.content.IntentSender;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.fakes.RoboIntentSender;

/**
 * Host setup: on a device the sender of a pending intent knows the app that created it; under
 * Robolectric only the pending intent does. This shadow answers from it.
 */
@Implements(IntentSender.class)
public class HostIntentSender {
    @RealObject
    private IntentSender mRealSender;

    @Implementation
    protected String getCreatorPackage() {
        return ((RoboIntentSender) mRealSender).getPendingIntent().getCreatorPackage();
    }

    @Implementation
    protected String getTargetPackage() {
        return getCreatorPackage();
    }
}
