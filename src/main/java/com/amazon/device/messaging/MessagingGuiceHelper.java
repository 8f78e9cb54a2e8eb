package com.amazon.device.messaging;

import android.app.Service;
import android.content.Context;

import com.google.inject.Injector;
import com.amazon.dcp.framework.GuiceServiceHelper;
import com.amazon.roboguice.RoboGuice;

/**
 * Static helper class for referencing the injector in the application namespace.
 */
public final class MessagingGuiceHelper
{
    /**
     * The namespace string for the module.
     */
    public static final String NAMESPACE = "amazon.device.messaging";

    /**
     * Constructor to prevent instantiation of the class.
     */
    private MessagingGuiceHelper()
    {
    }

    /**
     * Helper function for getting the injector in the namespace scope.
     * 
     * @param context The context we are working in.
     * @return The injector.
     */
    public static Injector getInjector(Context context)
    {
        return RoboGuice.getInjector(NAMESPACE, context);
    }

    /**
     * Helper function for performing member injection in the namespace.
     * 
     * @param context The context we are working in.
     * @param inject The object to inject dependencies to.
     */
    public static <T> void injectMembers(Context context, T inject)
    {
        RoboGuice.injectMembers(NAMESPACE, context, inject);
    }

    /**
     * Helper function for creating a new instance of a service helper for the namespace 
     * which is useful in RoboIntentService based services.
     *
     * @param service the service for the injection helper.
     *
     * @return A new instance of the GuiceServiceHelper.
     */
    public static GuiceServiceHelper createServiceHelper(Service service)
    {
        return new GuiceServiceHelper(NAMESPACE, service);
    }
}
