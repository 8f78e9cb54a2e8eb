/*
 * ContextSingleton-scoped component whose single method fills the injectable fields of an
 * EspressoShotBootService.
 */
package com.amazon.device.messaging.daggerComponent;

import com.amazon.dcp.framework.daggerscopes.ContextSingleton;
import com.amazon.device.messaging.EspressoShotBootService;

@ContextSingleton
public interface EspressoShotBootComponent {
    void inject(EspressoShotBootService espressoShotBootService);
}
