/*
 * Builds a CommunicationInterface by asking the injector for the binding named by the given id. A
 * TPHException thrown while providing it is unwrapped, so callers get the checked exception
 * instead of ProvisionException.
 */
package com.amazon.device.messaging.push;

import com.DraroRa.TPH.CommunicationInterface;
import com.google.inject.Inject;
import com.google.inject.Key;
import com.google.inject.ProvisionException;
import com.google.inject.name.Names;
import com.amazon.roboguice.inject.ContextScopedRoboInjector;

final class CommunicationInterfaceFactory {

    public CommunicationInterface create(String id) throws TPHException {
        try {
            return mInjector.getInstance(Key.get(
                    CommunicationInterface.class, Names.named(id)));
        } catch (ProvisionException e) {
            // Any other cause rethrows the original ProvisionException unchanged.
            if (e.getCause() instanceof TPHException) {
                throw (TPHException) e.getCause();
            }
            throw e;
        }
    }

    @Inject
    private ContextScopedRoboInjector mInjector;

    @Inject
    private CommunicationInterfaceFactory() {
    }
}
