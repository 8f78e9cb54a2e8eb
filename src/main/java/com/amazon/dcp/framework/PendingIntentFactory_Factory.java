/*
 * Supplies PendingIntentFactory objects through one shared factory instance whose get builds a new
 * PendingIntentFactory with no arguments each time.
 */
package com.amazon.dcp.framework;

import dagger.internal.Factory;

public final class PendingIntentFactory_Factory implements Factory<PendingIntentFactory> {
    private static final PendingIntentFactory_Factory INSTANCE = new PendingIntentFactory_Factory();

    @Override // javax.inject.Provider
    public PendingIntentFactory get() {
        return new PendingIntentFactory();
    }

    public static Factory<PendingIntentFactory> create() {
        return INSTANCE;
    }
}
