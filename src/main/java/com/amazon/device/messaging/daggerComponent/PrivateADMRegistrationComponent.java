/*
 * ContextSingleton-scoped component whose single method fills the injectable fields of a
 * PrivateADMRegistrationService.
 */
package com.amazon.device.messaging.daggerComponent;

import com.amazon.dcp.framework.daggerscopes.ContextSingleton;
import com.amazon.device.messaging.PrivateADMRegistrationService;

@ContextSingleton
public interface PrivateADMRegistrationComponent {
    void inject(PrivateADMRegistrationService privateADMRegistrationService);
}
