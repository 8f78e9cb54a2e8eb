/*
 * Supplies SystemWrapper objects through one shared factory instance. Each get call builds a fresh
 * wrapper.
 */
package com.amazon.dcp.framework;

import dagger.internal.Factory;

public final class SystemWrapper_Factory implements Factory<SystemWrapper> {
    private static final SystemWrapper_Factory INSTANCE = new SystemWrapper_Factory();

    @Override // javax.inject.Provider
    public SystemWrapper get() {
        return new SystemWrapper();
    }

    public static Factory<SystemWrapper> create() {
        return INSTANCE;
    }
}
