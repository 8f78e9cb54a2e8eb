/*
 * Gets the controller bound under the device type's name from the context-scoped injector, so each
 * device type can have its own implementation. If provisioning fails because construction threw a
 * TPHException, that exception is unwrapped and rethrown; any other ProvisionException is rethrown
 * unchanged.
 */
package com.amazon.device.messaging.push;

import com.google.inject.Inject;
import com.google.inject.Key;
import com.google.inject.ProvisionException;
import com.google.inject.name.Names;
import com.amazon.roboguice.inject.ContextScopedRoboInjector;

final class TPHRepeatingPacketsControllerFactory {

    @Inject
    private ContextScopedRoboInjector mInjector;

    @Inject
    public TPHRepeatingPacketsControllerFactory() {
    }

    public TPHRepeatingPacketsController create(String deviceType) throws TPHException {
        try {
            return mInjector.getInstance(
                    Key.get(TPHRepeatingPacketsController.class, Names.named(deviceType))
            );
        } catch (ProvisionException e) {
            if (e.getCause() instanceof TPHException) {
                throw (TPHException) e.getCause();
            } else {
                throw e;
            }
        }
    }
}
