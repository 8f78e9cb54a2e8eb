package com.amazon.device.messaging;

import com.amazon.dcp.framework.DaggerComponent;
import com.amazon.dcp.framework.DeviceInfoHolder;
import com.amazon.dcp.framework.daggermodules.ApplicationModule;
import com.amazon.device.messaging.daggerComponent.DaggerAndroidComponent;
import com.amazonaws.mobileconnectors.remoteconfiguration.RemoteConfigurationManager;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.Map;

import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;
import org.robolectric.shadows.ShadowSystemProperties;

/**
 * Host setup, run before the application is created:
 * <ul>
 * <li>the device that Robolectric emulates gets the build type that every real device has
 * (ro.build.type) and Robolectric's build properties leave out;</li>
 * <li>each test runs as a new process of the app: the process-wide Dagger components and the
 * application context that they keep, the remote configuration managers and the device info,
 * which Robolectric keeps from one test to the next, are dropped, so that they are built for the
 * application of this test.</li>
 * </ul>
 */
public class DeviceBuildType implements TestEnvironmentLifecyclePlugin {
    @Override
    public void onSetupApplicationState() {
        ShadowSystemProperties.override("ro.build.type", "user");
        for (Class<?> holder : new Class<?>[] {DaggerAndroidComponent.class, DaggerComponent.class, ApplicationModule.class,
                RemoteConfigurationManager.class, DeviceInfoHolder.class}) {
            for (Field field : holder.getDeclaredFields()) {
                if (Modifier.isStatic(field.getModifiers()) && !field.getType().isPrimitive()) {
                    try {
                        field.setAccessible(true);
                        if (Modifier.isFinal(field.getModifiers())) {
                            if (field.get(null) instanceof Map) {
                                ((Map<?, ?>) field.get(null)).clear();
                            }
                            continue;
                        }
                        field.set(null, null);
                    } catch (ReflectiveOperationException e) {
                        throw new IllegalStateException(e);
                    }
                }
            }
        }
    }
}
