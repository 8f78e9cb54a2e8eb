package com.amazon.device.messaging;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Service;
import android.content.pm.PackageManager;
import android.content.pm.ServiceInfo;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class InjectionTest {

    @Test
    public void guiceAndDaggerServicesGetTheirFields() {
        // Guice, through the namespaced injector of the application.
        PrivateADMRegistrationService guiceService =
                Robolectric.buildService(PrivateADMRegistrationService.class).create().get();
        assertNotNull(guiceService.mRegistrar);
        assertNotNull(guiceService.mLog);

        // Dagger, through the checked-in messaging component.
        CloudMessagingService daggerService = Robolectric.buildService(CloudMessagingService.class).create().get();
        assertNotNull(daggerService.mCommunicationManager);
        assertNotNull(daggerService.mObjectMapper);
        assertNotNull(daggerService.mMinervaMetricsReporter);
    }

    @Test
    public void everyServiceOfTheManifestIsCreatedWithItsInjectedFields() throws Exception {
        ServiceInfo[] services = RuntimeEnvironment.getApplication().getPackageManager()
                .getPackageInfo(RuntimeEnvironment.getApplication().getPackageName(), PackageManager.GET_SERVICES).services;
        List<String> unset = new ArrayList<String>();
        for (ServiceInfo info : services) {
            Service service = Robolectric.buildService(Class.forName(info.name).asSubclass(Service.class)).create().get();
            for (Class<?> type = service.getClass(); type != Service.class; type = type.getSuperclass()) {
                for (Field field : type.getDeclaredFields()) {
                    boolean injected = field.isAnnotationPresent(com.google.inject.Inject.class)
                            && !field.getAnnotation(com.google.inject.Inject.class).optional()
                            || field.isAnnotationPresent(javax.inject.Inject.class);
                    field.setAccessible(true);
                    if (injected && field.get(service) == null) {
                        unset.add(info.name + "." + field.getName());
                    }
                }
            }
        }
        assertEquals(new ArrayList<String>(), unset);
    }
}
