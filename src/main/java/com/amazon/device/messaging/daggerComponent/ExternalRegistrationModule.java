/*
 * Binds the ExternalRegistrationManager interface to its DefaultExternalRegistrationManager
 * implementation by returning the passed instance unchanged, so anything that depends on the
 * interface receives that default object.
 */
package com.amazon.device.messaging.daggerComponent;

import com.amazon.dcp.framework.daggerscopes.ContextSingleton;
import com.amazon.device.messaging.DefaultExternalRegistrationManager;
import com.amazon.device.messaging.ExternalRegistrationManager;

public class ExternalRegistrationModule {
    @ContextSingleton
    public ExternalRegistrationManager providesExternalRegistrationManager(DefaultExternalRegistrationManager externalRegistrationManager){
        return externalRegistrationManager;
    }
}
