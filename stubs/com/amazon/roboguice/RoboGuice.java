/*
 * Stand-in for the namespaced RoboGuice fork (outside code, not served by any registry).
 * One Guice injector per namespace and application, built from the modules that the string-array
 * resource "<namespace with '.' as '_'>_roboguice_modules" names, beside a default module that binds
 * the application, the context being injected and the context scope. The work of injecting is Guice's.
 */
package com.amazon.roboguice;

import android.app.Application;
import android.content.Context;

import com.amazon.roboguice.inject.ContextScope;
import com.amazon.roboguice.inject.ContextScopedRoboInjector;
import com.amazon.roboguice.inject.ContextSingleton;
import com.google.inject.AbstractModule;
import com.google.inject.Guice;
import com.google.inject.Injector;
import com.google.inject.Module;
import com.google.inject.Provider;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

public final class RoboGuice {
    private static final Map<Application, Map<String, Injector>> sInjectors =
            new WeakHashMap<Application, Map<String, Injector>>();

    private RoboGuice() {
    }

    public static Injector getInjector(String namespace, Context context) {
        Application application = (Application) context.getApplicationContext();
        synchronized (sInjectors) {
            Map<String, Injector> injectors = sInjectors.get(application);
            if (injectors == null) {
                injectors = new HashMap<String, Injector>();
                sInjectors.put(application, injectors);
            }
            Injector injector = injectors.get(namespace);
            if (injector == null) {
                injector = Guice.createInjector(modules(namespace, application));
                injectors.put(namespace, injector);
            }
            return injector;
        }
    }

    public static <T> T injectMembers(String namespace, Context context, T instance) {
        new ContextScopedRoboInjector(context, getInjector(namespace, context)).injectMembers(instance);
        return instance;
    }

    private static List<Module> modules(String namespace, final Application application) {
        List<Module> modules = new ArrayList<Module>();
        modules.add(new AbstractModule() {
            @Override
            protected void configure() {
                bindScope(ContextSingleton.class, ContextScope.INSTANCE);
                bind(Application.class).toInstance(application);
                bind(Context.class).toProvider(new Provider<Context>() {
                    @Override
                    public Context get() {
                        Context context = ContextScope.INSTANCE.currentContext();
                        return context != null ? context : application;
                    }
                });
            }
        });
        String arrayName = namespace.replace('.', '_') + "_roboguice_modules";
        int arrayId = application.getResources().getIdentifier(arrayName, "array", application.getPackageName());
        if (arrayId == 0) {
            throw new IllegalStateException("No module list " + arrayName + " for namespace " + namespace);
        }
        for (String moduleClassName : application.getResources().getStringArray(arrayId)) {
            modules.add(createModule(moduleClassName, application));
        }
        return modules;
    }

    private static Module createModule(String className, Application application) {
        try {
            Class<? extends Module> moduleClass = Class.forName(className).asSubclass(Module.class);
            try {
                return moduleClass.getConstructor(Application.class).newInstance(application);
            } catch (NoSuchMethodException e) {
                try {
                    return moduleClass.getConstructor(Context.class).newInstance(application);
                } catch (NoSuchMethodException e2) {
                    return moduleClass.getConstructor().newInstance();
                }
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot create Guice module " + className, e);
        }
    }
}
