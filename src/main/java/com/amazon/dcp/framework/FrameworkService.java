package com.amazon.dcp.framework;

import android.app.Service;

import com.amazon.roboguice.RoboGuice;

/**
 * A service of the framework, injected through the framework's namespace when it is created.
 */
public abstract class FrameworkService extends Service {
    /**
     * The Guice namespace of the framework's own components.
     */
    public static final String NAMESPACE = "amazon.dcp.framework";

    @Override
    public void onCreate() {
        super.onCreate();
        RoboGuice.injectMembers(NAMESPACE, this, this);
    }
}
