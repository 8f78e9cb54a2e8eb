/*
 * A holder scoped to the Context that runs field injection through the app component when
 * constructed and reports metrics collection as always enabled.
 */
package com.amazon.device.messaging.util;

import android.content.Context;

import com.amazon.dcp.framework.daggerscopes.ContextSingleton;
import com.amazon.device.messaging.daggerComponent.DaggerAndroidComponent;

import javax.inject.Inject;

@ContextSingleton
public class MetricsHelper {

    @Inject
    public MetricsHelper(Context context) {
        DaggerAndroidComponent.getComponent().inject(this);
    }

    public boolean isMetricsCollectionEnabled() {
        return true;
    }
}
