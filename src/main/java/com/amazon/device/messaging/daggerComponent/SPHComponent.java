/*
 * ContextSingleton-scoped component with two inject overloads, filling the injectable fields of an
 * SPHService or an SPHServiceHelper.
 */
package com.amazon.device.messaging.daggerComponent;

import com.amazon.dcp.framework.daggerscopes.ContextSingleton;
import com.amazon.device.messaging.SPHService;
import com.amazon.device.messaging.SPHServiceHelper;

@ContextSingleton
public interface SPHComponent {

    void inject(SPHService sphService);
    void inject(SPHServiceHelper sphServiceHelper);

}
