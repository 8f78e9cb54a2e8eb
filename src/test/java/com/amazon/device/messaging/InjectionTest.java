package com.amazon.device.messaging;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Service;
import android.content.ContentProvider;
import android.content.pm.PackageInfo;
import android.content.pm.ProviderInfo;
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

    /** Names the injected fields of the component that are still null. */
    private static void collectUnset(String name, Object component, Class<?> frameworkBase, List<String> unset)
            throws IllegalAccessException {
        for (Class<?> type = component.getClass(); type != frameworkBase; type = type.getSuperclass()) {
            for (Field field : type.getDeclaredFields()) {
                boolean injected = field.isAnnotationPresent(com.google.inject.Inject.class)
                        && !field.getAnnotation(com.google.inject.Inject.class).optional()
                        || field.isAnnotationPresent(javax.inject.Inject.class);
                field.setAccessible(true);
                if (injected && field.get(component) == null) {
                    unset.add(name + "." + field.getName());
                }
            }
        }
    }

    @Test
    public void everyServiceAndProviderOfTheManifestIsCreatedWithItsInjectedFields() throws Exception {
        PackageInfo manifest = RuntimeEnvironment.getApplication().getPackageManager().getPackageInfo(
                RuntimeEnvironment.getApplication().getPackageName(), PackageManager.GET_SERVICES | PackageManager.GET_PROVIDERS);
        List<String> unset = new ArrayList<String>();
        for (ServiceInfo info : manifest.services) {
            Service service = Robolectric.buildService(Class.forName(info.name).asSubclass(Service.class)).create().get();
            collectUnset(info.name, service, Service.class, unset);
        }
        for (ProviderInfo info : manifest.providers) {
            ContentProvider provider = Robolectric.buildContentProvider(
                    Class.forName(info.name).asSubclass(ContentProvider.class)).create(info).get();
            collectUnset(info.name, provider, ContentProvider.class, unset);
        }
        assertEquals(new ArrayList<String>(), unset);
    }
}
