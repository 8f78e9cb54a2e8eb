/*
 * ContextSingleton-scoped component whose single method fills the injectable fields of a
 * TCommMessageListenerService from the push package.
 */
package com.amazon.device.messaging.daggerComponent;

import com.amazon.dcp.framework.daggerscopes.ContextSingleton;
import com.amazon.device.messaging.push.TCommMessageListenerService;

@ContextSingleton
public interface TCommMessageListenerComponent {
    void inject(TCommMessageListenerService tCommMessageListenerService);
}
