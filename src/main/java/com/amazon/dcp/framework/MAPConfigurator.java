package com.amazon.dcp.framework;

import android.app.Application;

import com.amazon.identity.auth.device.api.MAPInit;

/**
 * This configurator initializes MAP with the application context.
 */
public class MAPConfigurator implements FrameworkInit.Configurator
{
    @Override
    public void configure(Application applicationContext)
    {
        // Initialize MAP before use.
        MAPInit.getInstance(applicationContext).initialize();
    }
}
