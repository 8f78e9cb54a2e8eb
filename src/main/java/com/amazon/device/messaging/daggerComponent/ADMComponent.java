/*
 * Declares a @ContextSingleton injection entry point that fills an ADMRegistrationProvider and its
 * OpenHelper with their dependencies.
 */
package com.amazon.device.messaging.daggerComponent;

import com.amazon.dcp.framework.daggerscopes.ContextSingleton;
import com.amazon.device.messaging.ADMRegistrationProvider;

@ContextSingleton
public interface ADMComponent {
    public void inject(ADMRegistrationProvider admRegistrationProvider);
    public void inject(ADMRegistrationProvider.OpenHelper openHelper);
}
