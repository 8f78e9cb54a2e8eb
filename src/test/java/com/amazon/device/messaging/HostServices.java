package com.amazon.device.messaging;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Service;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import java.util.HashMap;
import java.util.Map;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ServiceController;

/**
 * Host setup: Android keeps one instance of each service, created at its first start and then
 * started for each intent; an intent that names no component goes to the service whose filter
 * takes it.
 */
public final class HostServices {
    private final Application mApplication;
    private final Map<String, ServiceController<? extends Service>> mServices =
            new HashMap<String, ServiceController<? extends Service>>();
    private int mStartId;

    public HostServices(Application application) {
        mApplication = application;
    }

    /** The class name of the service that the intent starts, or null when none takes it. */
    public String resolve(Intent intent) {
        if (intent.getComponent() != null) {
            return intent.getComponent().getClassName();
        }
        ResolveInfo resolved = mApplication.getPackageManager().resolveService(intent, 0);
        return resolved == null ? null : resolved.serviceInfo.name;
    }

    /** Starts the service with the intent, creating it on its first start. */
    public <T extends Service> T start(Class<T> serviceClass, Intent intent) {
        @SuppressWarnings("unchecked")
        ServiceController<T> controller = (ServiceController<T>) mServices.get(serviceClass.getName());
        if (controller == null) {
            controller = Robolectric.buildService(serviceClass, intent).create();
            mServices.put(serviceClass.getName(), controller);
        } else {
            controller.withIntent(intent);
        }
        controller.startCommand(0, ++mStartId);
        return controller.get();
    }

    /** Starts, in order, each service of the given ones that the app has been asked to start. */
    @SafeVarargs
    public final void runStarted(Class<? extends Service>... services) {
        Intent started;
        while ((started = shadowOf(mApplication).getNextStartedService()) != null) {
            String name = resolve(started);
            for (Class<? extends Service> service : services) {
                if (service.getName().equals(name)) {
                    start(service, started);
                }
            }
        }
    }
}
