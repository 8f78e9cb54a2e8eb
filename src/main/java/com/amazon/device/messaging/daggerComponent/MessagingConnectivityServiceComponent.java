/*
 * ContextSingleton-scoped component whose single method fills the injectable fields of a
 * MessagingConnectivityService.
 */
package com.amazon.device.messaging.daggerComponent;

import com.amazon.dcp.framework.daggerscopes.ContextSingleton;
import com.amazon.device.messaging.MessagingConnectivityService;

@ContextSingleton
public interface MessagingConnectivityServiceComponent {
    void inject(MessagingConnectivityService messagingConnectivityService);
}
