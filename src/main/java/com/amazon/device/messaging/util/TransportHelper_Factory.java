/*
 * Stateless Dagger factory: create always returns the one shared factory instance, while each get
 * call constructs a new TransportHelper.
 */
package com.amazon.device.messaging.util;

import dagger.internal.Factory;

public final class TransportHelper_Factory implements Factory<TransportHelper> {
    private static final TransportHelper_Factory INSTANCE = new TransportHelper_Factory();

    @Override
    public TransportHelper get() {
        return new TransportHelper();
    }

    public static Factory<TransportHelper> create() {
        return INSTANCE;
    }

}
