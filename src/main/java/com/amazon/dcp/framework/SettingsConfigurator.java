package com.amazon.dcp.framework;

import android.app.Application;

import com.amazon.dcp.settings.SettingsCache;

import java.util.List;

/**
 * Runs the given configurators and then sets up the SettingsCache.
 */
final class SettingsConfigurator implements FrameworkInit.Configurator {
    private final List<FrameworkInit.Configurator> mPreConfigurators;

    /**
     * Creates a SettingsConfigurator instance with a list of other configurator to initialize before
     * we setup the SettingsCache.
     * @param preConfigurators the configurators to run before the SettingsCache is initialized.
     */
    public SettingsConfigurator(List<FrameworkInit.Configurator> preConfigurators) {
        this.mPreConfigurators = preConfigurators;
    }

    /**
     * Call the other requested configurators, and then wires up the SettingsCache.
     * {@inheritDoc}
     */
    @Override
    public void configure(Application applicationContext) {
        for (FrameworkInit.Configurator preConfigurator : mPreConfigurators) {
            preConfigurator.configure(applicationContext);
        }

        SettingsCache.setContext(applicationContext);
    }
}
