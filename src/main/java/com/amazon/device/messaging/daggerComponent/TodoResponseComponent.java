package com.amazon.device.messaging.daggerComponent;

import com.amazon.dcp.framework.daggerscopes.ContextSingleton;
import com.amazon.device.messaging.TodoV1ResponseHandlerService;

@ContextSingleton
public interface TodoResponseComponent {
    /**
     * Fills the injected fields of the given response handler service.
     */
    void inject(TodoV1ResponseHandlerService todoV1ResponseHandlerService);

}
