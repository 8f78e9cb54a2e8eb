/*
 * Supplies PowerSupportWrapper on demand: get() takes a FireOSPowerSupportWrapper from the held
 * provider, hands it to the module's provides method and checks that the result is not null.
 */
package com.amazon.device.messaging.daggerComponent;

import com.amazon.device.messaging.FireOSPowerSupportWrapper;
import com.amazon.device.messaging.PowerSupportWrapper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings("rawtypes")
public final class PowerSupportModule_ProvidesPowerSupportWrapperFactory implements Factory<PowerSupportWrapper> {
    private final PowerSupportModule module;

    private final Provider<FireOSPowerSupportWrapper> fireOSPowerSupportWrapperProvider;

    public PowerSupportModule_ProvidesPowerSupportWrapperFactory(
            PowerSupportModule module,
            Provider<FireOSPowerSupportWrapper> fireOSPowerSupportWrapperProvider) {
        this.module = module;
        this.fireOSPowerSupportWrapperProvider = fireOSPowerSupportWrapperProvider;
    }

    /**
     * Nothing is cached here, so each call goes back to the provider. A null from the module
     * raises NullPointerException with the message below.
     */
    @Override
    public PowerSupportWrapper get() {
        return Preconditions.checkNotNull(
                module.providesPowerSupportWrapper(fireOSPowerSupportWrapperProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Static entry point that does the same as calling the constructor with this module and
     * provider.
     */
    public static Factory<PowerSupportWrapper> create(
            PowerSupportModule module,
            Provider<FireOSPowerSupportWrapper> fireOSPowerSupportWrapperProvider) {
        return new PowerSupportModule_ProvidesPowerSupportWrapperFactory(module, fireOSPowerSupportWrapperProvider);
    }
}
