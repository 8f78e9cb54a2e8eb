/*
 * ContextSingleton-scoped component whose single method fills the injectable fields of a
 * PrivateADMSubscriptionService.
 */
package com.amazon.device.messaging.daggerComponent;

import com.amazon.dcp.framework.daggerscopes.ContextSingleton;
import com.amazon.device.messaging.PrivateADMSubscriptionService;

@ContextSingleton
public interface PrivateADMSubscriptionComponent {
    void inject(PrivateADMSubscriptionService privateADMSubscriptionService);
}
