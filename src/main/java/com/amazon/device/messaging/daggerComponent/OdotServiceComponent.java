/*
 * ContextSingleton-scoped component injecting OdotService's nested Impl, the OdotServiceHelper
 * itself and two of that helper's nested classes, each through its own overload.
 */
package com.amazon.device.messaging.daggerComponent;

import com.amazon.dcp.framework.daggerscopes.ContextSingleton;
import com.amazon.device.messaging.OdotService;
import com.amazon.device.messaging.OdotServiceHelper;

@ContextSingleton
public interface OdotServiceComponent {
    void inject(OdotService.Impl impl);
    void inject(OdotServiceHelper.DomainTableHelper domainTableHelper);
    void inject(OdotServiceHelper.PostMessagesListener postMessagesListener);
    void inject(OdotServiceHelper odotServiceHelper);
}
