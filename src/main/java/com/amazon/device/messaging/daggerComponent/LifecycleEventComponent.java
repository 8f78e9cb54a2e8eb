/*
 * ContextSingleton-scoped component with two inject overloads, filling the injectable fields of a
 * LifecycleEventHelper or a LifecycleEventService passed in.
 */
package com.amazon.device.messaging.daggerComponent;

import com.amazon.dcp.framework.daggerscopes.ContextSingleton;
import com.amazon.device.messaging.LifecycleEventHelper;
import com.amazon.device.messaging.LifecycleEventService;

@ContextSingleton
public interface LifecycleEventComponent {
    void inject(LifecycleEventHelper lifecycleEventHelper);
    void inject(LifecycleEventService lifecycleEventService);
}
