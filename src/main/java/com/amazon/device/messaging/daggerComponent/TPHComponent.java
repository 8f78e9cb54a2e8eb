/*
 * ContextSingleton-scoped component for the push package, with three inject overloads that fill
 * the injectable fields of a PhoneHomeDispatcher, a RedirectedPhoneHomeMessagesDispatcher or a
 * TPHClientsResolver.
 */
package com.amazon.device.messaging.daggerComponent;

import com.amazon.dcp.framework.daggerscopes.ContextSingleton;
import com.amazon.device.messaging.push.PhoneHomeDispatcher;
import com.amazon.device.messaging.push.RedirectedPhoneHomeMessagesDispatcher;
import com.amazon.device.messaging.push.TPHClientsResolver;

@ContextSingleton
public interface TPHComponent {
    void inject(PhoneHomeDispatcher phoneHomeDispatcher);
    void inject(RedirectedPhoneHomeMessagesDispatcher redirectedPhoneHomeMessagesDispatcher);
    void inject(TPHClientsResolver tphClientsResolver);
}
