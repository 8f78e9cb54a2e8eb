/*
 * ContextSingleton-scoped component with ten inject overloads, one per receiving type, covering
 * the message dispatchers, the dispatcher service and its nested classes, the throttling provider
 * and the cloud messaging service.
 */
package com.amazon.device.messaging.daggerComponent;

import com.amazon.dcp.framework.daggerscopes.ContextSingleton;
import com.amazon.device.messaging.BinderDispatcher;
import com.amazon.device.messaging.CloudMessagingService;
import com.amazon.device.messaging.LegacyV2Dispatcher;
import com.amazon.device.messaging.MessageDispatcher;
import com.amazon.device.messaging.MessageDispatcherService;
import com.amazon.device.messaging.PriorityMessageThrottlingProvider;
import com.amazon.device.messaging.V1Dispatcher;
import com.amazon.device.messaging.V2Dispatcher;

@ContextSingleton
public interface MessageDispatcherServiceComponent {
    /**
     * Java picks an overload by the argument's static type, so each receiving class, nested ones
     * such as this job service included, needs its own entry here.
     */
    void inject(BinderDispatcher.BinderDispatchJobService binderDispatchJobService);

    void inject(BinderDispatcher binderDispatcher);

    void inject(CloudMessagingService cloudMessagingService);

    void inject(LegacyV2Dispatcher legacyV2Dispatcher);

    void inject(MessageDispatcher messageDispatcher);

    void inject(MessageDispatcherService.Impl impl);

    void inject(MessageDispatcherService.MessageDispatcherProvider messageDispatcherProvider);

    void inject(PriorityMessageThrottlingProvider priorityMessageThrottlingProvider);

    void inject(V1Dispatcher v1Dispatcher);

    void inject(V2Dispatcher v2Dispatcher);
}
