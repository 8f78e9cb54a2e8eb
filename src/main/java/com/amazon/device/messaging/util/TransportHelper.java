/*
 * Context-scoped helper whose constructor asks the app's Dagger component to inject it, so that
 * component must be set up before any instance is built.
 */
package com.amazon.device.messaging.util;

import com.amazon.dcp.framework.daggerscopes.ContextSingleton;
import com.amazon.device.messaging.daggerComponent.DaggerAndroidComponent;

@ContextSingleton
public class TransportHelper {

    public static final int STATUS_CODE_UNREGISTERED_EXPECTED_DISPATCH_FAILURE = 301;


    public TransportHelper() {
        DaggerAndroidComponent.getComponent().inject(this);
    }

    public void ackPayload(final String messageId, final int statusCode, final String metadata) {

    }
}
