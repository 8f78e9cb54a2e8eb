package com.amazon.device.messaging;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import java.util.Collections;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ServiceController;

/**
 * Host setup: Android keeps one instance of each service, created at its first start and then
 * started for each intent; an intent that names no component goes to the service whose filter
 * takes it. A bind to one of the app's services creates it (or reuses the one that runs) and hands
 * the caller its onBind binder; HostContextImpl asks the latest host made for each bind.
 */
public final class HostServices {
    private static volatile HostServices sServing;
    private final Application mApplication;
    private final Map<String, ServiceController<? extends Service>> mServices =
            new HashMap<String, ServiceController<? extends Service>>();
    /** The binder that each bind intent got; Android calls onBind once per intent. */
    private final Map<Intent.FilterComparison, IBinder> mBinders = new HashMap<Intent.FilterComparison, IBinder>();
    /** The app's binds; Robolectric lists them among the started services too, which Android does not. */
    private final Set<Intent> mBinds = Collections.newSetFromMap(new IdentityHashMap<Intent, Boolean>());
    private int mStartId;

    public HostServices(Application application) {
        mApplication = application;
        sServing = this;
    }

    /**
     * Keeps a bind of the app out of its started services and, if the intent takes one of its
     * services, serves it through the latest host made.
     */
    static void serveBind(Intent intent) throws Exception {
        HostServices host = sServing;
        if (host != null) {
            host.mBinds.add(intent);
            if (host.component(intent) != null) {
                host.bind(intent);
            }
        }
    }

    /**
     * The binder that the app's service hands a bind with the intent, created (on the main thread,
     * as Android does) if it does not run; it is also what the app's binds with the intent get.
     */
    public IBinder bind(final Intent intent) throws Exception {
        final ComponentName component = component(intent);
        FutureTask<IBinder> bind = new FutureTask<IBinder>(() -> {
            Intent.FilterComparison key = new Intent.FilterComparison(intent);
            if (!mBinders.containsKey(key)) {
                mBinders.put(key, controller(Class.forName(component.getClassName()).asSubclass(Service.class),
                        intent).get().onBind(intent));
                shadowOf(mApplication).setComponentNameAndServiceForBindServiceForIntent(intent, component,
                        mBinders.get(key));
            }
            return mBinders.get(key);
        });
        if (Looper.myLooper() == Looper.getMainLooper()) {
            bind.run();
        } else {
            new Handler(Looper.getMainLooper()).post(bind);
        }
        return bind.get(5, TimeUnit.SECONDS);
    }

    /** The app's own service that the intent names or that takes it, or null. */
    private ComponentName component(Intent intent) {
        ComponentName component = target(intent);
        return component != null && mApplication.getPackageName().equals(component.getPackageName()) ? component : null;
    }

    /** The service that the intent names or that takes it, or null when none does. */
    private ComponentName target(Intent intent) {
        if (intent.getComponent() != null) {
            return intent.getComponent();
        }
        ResolveInfo resolved = mApplication.getPackageManager().resolveService(intent, 0);
        return resolved == null ? null : new ComponentName(resolved.serviceInfo.packageName, resolved.serviceInfo.name);
    }

    /** The class name of the service that the intent starts, or null when none takes it. */
    public String resolve(Intent intent) {
        ComponentName target = target(intent);
        return target == null ? null : target.getClassName();
    }

    /** Starts the service with the intent, creating it on its first start. */
    public <T extends Service> T start(Class<T> serviceClass, Intent intent) {
        ServiceController<T> controller = controller(serviceClass, intent).withIntent(intent);
        controller.startCommand(0, ++mStartId);
        return controller.get();
    }

    /** The service's controller, creating the service if it does not run. */
    private <T extends Service> ServiceController<T> controller(Class<T> serviceClass, Intent intent) {
        @SuppressWarnings("unchecked")
        ServiceController<T> controller = (ServiceController<T>) mServices.get(serviceClass.getName());
        if (controller == null) {
            controller = Robolectric.buildService(serviceClass, intent).create();
            mServices.put(serviceClass.getName(), controller);
        }
        return controller;
    }

    /** The next intent that the app started a service with, or null. */
    public Intent nextStarted() {
        Intent started;
        do {
            started = shadowOf(mApplication).getNextStartedService();
        } while (started != null && mBinds.remove(started));
        return started;
    }

    /** Starts, in order, each service of the given ones that the app has been asked to start. */
    @SafeVarargs
    public final void runStarted(Class<? extends Service>... services) {
        Intent started;
        while ((started = nextStarted()) != null) {
            String name = resolve(started);
            for (Class<? extends Service> service : services) {
                if (service.getName().equals(name)) {
                    start(service, started);
                }
            }
        }
    }
}
