/*
 * Injection entry point, scoped @ContextSingleton, for a CloudMessagingService;
 * DaggerCloudMessagingServiceComponent supplies its dependencies.
 */
package com.amazon.device.messaging.daggerComponent;

import com.amazon.dcp.framework.daggerscopes.ContextSingleton;
import com.amazon.device.messaging.CloudMessagingService;

@ContextSingleton
public interface CloudMessagingServiceComponent {
    public void inject(CloudMessagingService cloudMessagingService);
}
