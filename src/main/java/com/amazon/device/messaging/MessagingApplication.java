package com.amazon.device.messaging;

import android.app.Application;

import com.amazon.dcp.framework.FrameworkInit;
import com.amazon.dcp.framework.daggermodules.ApplicationModule;

/**
 * Messaging application class, responsible for invoking the FrameworkInit.
 */
public class MessagingApplication extends Application
{
    /**
     * The framework init.
     */
    private static final FrameworkInit FRAMEWORK_INIT = new FrameworkInit();

    /**
     * Initializes the framework when the application is created.
     */
    @Override
    public void onCreate()
    {
        super.onCreate();
        ApplicationModule.setApplicationContext(this);
        FRAMEWORK_INIT.onCreate(this);
    }
}
