/*
 * Provides a RemoteConfigHelper built around the given RemoteConfigurationManager. Unlike a plain
 * binding, each call to the method constructs a new helper object.
 */
package com.amazon.device.messaging.daggerComponent;

import com.amazon.dcp.framework.daggerscopes.ContextSingleton;
import com.amazon.device.messaging.util.RemoteConfigHelper;
import com.amazonaws.mobileconnectors.remoteconfiguration.RemoteConfigurationManager;

public class RemoteConfigHelperModule {
    @ContextSingleton
    public RemoteConfigHelper providesRemoteConfigHelper(RemoteConfigurationManager remoteConfigurationManager){
        return new RemoteConfigHelper(remoteConfigurationManager);
    }
}
