/*
 * Supplies DCPLog.Config objects through one shared factory instance. Each get call builds a fresh
 * Config.
 */
package com.amazon.dcp.framework;

import dagger.internal.Factory;

public final class DCPLog_Config_Factory implements Factory<DCPLog.Config> {
    private static final DCPLog_Config_Factory INSTANCE = new DCPLog_Config_Factory();

    @Override // javax.inject.Provider
    public DCPLog.Config get() {
        return new DCPLog.Config();
    }

    public static Factory<DCPLog.Config> create() {
        return INSTANCE;
    }
}
