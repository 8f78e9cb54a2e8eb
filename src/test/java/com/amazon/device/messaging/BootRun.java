package com.amazon.device.messaging;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.ContentProvider;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.content.pm.ResolveInfo;
import android.os.Looper;

import amazon.communication.LocalGateway;
import localcloud.GatewayPeer;
import localcloud.LocalCloud;
import localcloud.MessageEndpoints;
import localcloud.RegistrationEndpoints;
import localcloud.SubscriptionEndpoints;
import localcloud.TodoV1Endpoints;
import localcloud.UpstreamEndpoints;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;

/**
 * The start command: boots the application in its host as a device would and prints what ran. The
 * normal test run skips it (see README). Robolectric builds the application from the manifest; this
 * class plays the rest of the host: it creates the content providers, delivers BOOT_COMPLETED to the
 * receivers that the manifest registers for it, and creates and starts each service that gets started.
 * A component whose class is not in the build yet is named as such; any exception fails the run.
 */
@RunWith(RobolectricTestRunner.class)
public class BootRun {
    private static final int MAX_SERVICE_STARTS = 100;

    private final Application mApplication = RuntimeEnvironment.getApplication();
    private int mStarts;

    /** The cloud hosts that the program calls. */
    static final String[] CLOUD_HOSTS = {"devicemessaging.us-east-1.amazon.com", "api.amazon.com",
        "device-messaging-na.amazon.com", "todo-ta-g7g.amazon.com"};

    @Test
    public void boot() throws Exception {
        System.out.println("[boot] application " + mApplication.getClass().getName() + " created");
        LocalCloud cloud = LocalCloud.start();
        RegistrationEndpoints registrations = new RegistrationEndpoints(cloud);
        new MessageEndpoints(cloud, registrations);
        new SubscriptionEndpoints(cloud, registrations);
        new UpstreamEndpoints(cloud);
        new TodoV1Endpoints(cloud);
        LocalGateway.getInstance().connect(new GatewayPeer());
        // A test build, where the setting that trusts the local cloud's certificate is honoured.
        ShadowBuild.setType("userdebug");
        cloud.pointHostsAt(mApplication, CLOUD_HOSTS);
        System.out.println("[boot] local cloud at " + cloud.getAuthority());

        // One instance of each service, created at its first start or bind, as on the device.
        HostServices services = new HostServices(mApplication);
        ProviderInfo[] providers = mApplication.getPackageManager()
                .getPackageInfo(mApplication.getPackageName(), PackageManager.GET_PROVIDERS).providers;
        for (ProviderInfo info : providers) {
            Class<?> providerClass = load(info.name, "provider");
            if (providerClass != null) {
                Robolectric.buildContentProvider(providerClass.asSubclass(ContentProvider.class)).create(info);
                System.out.println("[boot] provider " + info.name + " created (" + info.authority + ")");
            }
        }

        Intent boot = new Intent(Intent.ACTION_BOOT_COMPLETED);
        for (ResolveInfo info : mApplication.getPackageManager().queryBroadcastReceivers(boot, 0)) {
            Class<?> receiverClass = load(info.activityInfo.name, "receiver");
            if (receiverClass != null) {
                BroadcastReceiver receiver = receiverClass.asSubclass(BroadcastReceiver.class).newInstance();
                receiver.onReceive(mApplication, new Intent(boot));
                System.out.println("[boot] receiver " + info.activityInfo.name + " handled " + boot.getAction());
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
        for (Intent sent : shadowOf(mApplication).getBroadcastIntents()) {
            System.out.println("[boot] broadcast sent: " + sent.getAction());
        }

        runStartedServices(services);
        // The services' workers finish their calls to the cloud before it stops; the services that
        // they start meanwhile are run too.
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            runStartedServices(services);
            Thread.sleep(20);
        }
        LocalGateway.getInstance().disconnect();
        cloud.close();
        System.out.println("[boot] done");
    }

    /** Creates and starts each service that the app has been asked to start, until none is left. */
    private void runStartedServices(HostServices services) {
        Intent started;
        while ((started = services.nextStarted()) != null && mStarts++ < MAX_SERVICE_STARTS) {
            String className = services.resolve(started);
            if (className == null) {
                System.out.println("[boot] no service handles " + started);
                continue;
            }
            Class<?> serviceClass = load(className, "service");
            if (serviceClass != null) {
                services.start(serviceClass.asSubclass(Service.class), started);
                shadowOf(Looper.getMainLooper()).idle();
                System.out.println("[boot] service " + className + " started with " + started.getAction());
            }
        }
    }

    private static Class<?> load(String className, String kind) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            System.out.println("[boot] " + kind + " " + className + " is not in the build yet");
            return null;
        }
    }
}
