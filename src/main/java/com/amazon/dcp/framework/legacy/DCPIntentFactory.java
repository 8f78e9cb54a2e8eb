package com.amazon.dcp.framework.legacy;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ServiceInfo;

/**
 * Builds the intents sent to one component of another DCP package.
 */
public class DCPIntentFactory {
    /**
     * Finds a component by its class name among the installed packages.
     */
    public interface ComponentFinder {
        ComponentName find(Context context, String className);
    }

    /**
     * Finds services.
     */
    public static final ComponentFinder SERVICE_FINDER = new ComponentFinder() {
        @Override
        public ComponentName find(Context context, String className) {
            for (PackageInfo info : context.getPackageManager().getInstalledPackages(PackageManager.GET_SERVICES)) {
                if (info.services == null) {
                    continue;
                }
                for (ServiceInfo service : info.services) {
                    if (className.equals(service.name)) {
                        return new ComponentName(service.packageName, service.name);
                    }
                }
            }
            return null;
        }
    };

    private final ComponentName mComponent;

    public DCPIntentFactory(ComponentName component) {
        mComponent = component;
    }

    /**
     * @return the component, or null when no installed package has it.
     */
    public static ComponentName findDCPComponent(Context context, String className, ComponentFinder finder) {
        return finder.find(context, className);
    }

    protected Intent buildIntent(String action) {
        return new Intent(action).setComponent(mComponent);
    }
}
