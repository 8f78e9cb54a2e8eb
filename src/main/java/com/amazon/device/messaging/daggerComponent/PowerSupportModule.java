/*
 * Binds PowerSupportWrapper to the FireOSPowerSupportWrapper implementation, returning the passed
 * instance as the interface type without wrapping it.
 */
package com.amazon.device.messaging.daggerComponent;

import com.amazon.dcp.framework.daggerscopes.ContextSingleton;
import com.amazon.device.messaging.FireOSPowerSupportWrapper;
import com.amazon.device.messaging.PowerSupportWrapper;

public class PowerSupportModule {
    @ContextSingleton
    public PowerSupportWrapper providesPowerSupportWrapper(FireOSPowerSupportWrapper fireOSPowerSupportWrapper){
        return fireOSPowerSupportWrapper;
    }
}
