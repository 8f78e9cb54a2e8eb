/*
 * Injection entry point, scoped @ContextSingleton, that fills an ADMMessageHandler's injected
 * members; DaggerADMMessageHandlerComponent implements it.
 */
package com.amazon.device.messaging.daggerComponent;

import com.amazon.dcp.framework.daggerscopes.ContextSingleton;
import com.amazon.device.messaging.ADMMessageHandler;

@ContextSingleton
public interface ADMMessageHandlerComponent {
    public void inject(ADMMessageHandler admMessageHandler);
}
