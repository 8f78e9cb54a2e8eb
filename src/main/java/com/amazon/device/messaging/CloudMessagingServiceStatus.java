/*
 * Holds one running flag for the cloud messaging service, false at construction, with each set
 * logged at debug level before the value changes.
 */
package com.amazon.device.messaging;

import android.util.Log;

/**
 * Tiny class to keep track of the state of the CloudMessagingService.
 */
public class CloudMessagingServiceStatus {
    private boolean mRunning;

    public CloudMessagingServiceStatus() {
        mRunning = false;
        Log.d("CloudMessagingServiceStatus", "An instance of CloudMessagingServiceStatus is created");
    }

    public boolean getStatus() {
        return mRunning;
    }

    public void setStatus(boolean status) {
        Log.d("CloudMessagingServiceStatus", "Setting mRunning to " + status);
        mRunning = status;
    }
}
