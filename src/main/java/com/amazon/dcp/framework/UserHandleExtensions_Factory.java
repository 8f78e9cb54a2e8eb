/*
 * Supplies UserHandleExtensions objects through one shared factory instance whose get builds a new
 * one with no arguments each time.
 */
package com.amazon.dcp.framework;

import dagger.internal.Factory;

public final class UserHandleExtensions_Factory implements Factory<UserHandleExtensions> {
    private static final UserHandleExtensions_Factory INSTANCE = new UserHandleExtensions_Factory();

    @Override // javax.inject.Provider
    public UserHandleExtensions get() {
        return new UserHandleExtensions();
    }

    public static Factory<UserHandleExtensions> create() {
        return INSTANCE;
    }
}
