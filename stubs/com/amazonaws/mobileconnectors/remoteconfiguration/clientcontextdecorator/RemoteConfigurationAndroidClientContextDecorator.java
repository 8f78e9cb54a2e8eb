/*
 * Stand-in for the remote configuration client (the maker's own SDK, outside code).
 * The decorator adds the device's context to the requests a sync sends; with no configuration
 * service here, there are no requests, and the manager is handed back as it is.
 */
package com.amazonaws.mobileconnectors.remoteconfiguration.clientcontextdecorator;

import android.content.Context;

import com.amazonaws.mobileconnectors.remoteconfiguration.RemoteConfigurationManager;

public class RemoteConfigurationAndroidClientContextDecorator {
    public RemoteConfigurationAndroidClientContextDecorator(Context context) {
    }

    public RemoteConfigurationManager decorate(RemoteConfigurationManager manager) {
        return manager;
    }
}
