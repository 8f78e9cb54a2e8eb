package com.amazon.device.messaging;

import android.app.Application;
import android.content.Context;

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
        FRAMEWORK_INIT.onCreate(this);
    }

    /**
     * The content providers are created before onCreate, and they already reach the framework's
     * Dagger component, whose context is this application.
     */
    @Override
    protected void attachBaseContext(final Context base)
    {
        super.attachBaseContext(base);
        ApplicationModule.setApplicationContext(this);
    }
}
