package com.amazon.device.messaging;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.os.Looper;

import com.amazon.adm.server.ADMSender;
import com.amazon.adm.server.Message;
import com.amazon.dcp.settings.SettingsCache;
import com.amazon.device.messaging.push.RedirectedPhoneHomeMessagesDispatcher;

import java.nio.charset.StandardCharsets;

import localcloud.MessageEndpoints;
import localcloud.TodoV1Endpoints;

import org.junit.Test;
import org.robolectric.shadows.ShadowPackageManager;

/** A phone home that another component redirects here, and the global sync. */
public class PhoneHomeAndSyncTest extends ClientAppTestBase {

    @Test
    public void aRedirectedPhoneHomeStartsThePhoneHomeServiceOfTheClientOfItsDeviceType() throws Exception {
        // A push client in another package, signed as this app is, with its device type in the settings.
        ShadowPackageManager packages = shadowOf(mApplication.getPackageManager());
        PackageInfo reader = new PackageInfo();
        reader.packageName = "com.example.reader";
        reader.requestedPermissions = new String[] {"com.amazon.dcp.messaging.permission.HANDLE_DEVICE_MESSAGE"};
        reader.requestedPermissionsFlags = new int[] {PackageInfo.REQUESTED_PERMISSION_GRANTED};
        packages.installPackage(reader);
        packages.getInternalMutablePackageInfo(reader.packageName).signatures =
                packages.getInternalMutablePackageInfo(mApplication.getPackageName()).signatures;
        ComponentName provider = new ComponentName(reader.packageName, "com.example.reader.PushInfo");
        packages.addServiceIfNotPresent(provider);
        packages.addIntentFilterForService(provider, new IntentFilter("com.amazon.dcp.tph.action.TPHClientInfoProvider"));
        mApplication.getSharedPreferences(SettingsCache.SETTINGS_FILE_NAME, Context.MODE_PRIVATE).edit()
                .putString("com.example.reader.dms_string", "A3READER").commit();

        shadowOf(mApplication).clearStartedServices();
        new RedirectedPhoneHomeMessagesDispatcher.Receiver().onReceive(mApplication, new Intent("redirected")
                .putExtra("com.amazon.dcp.messaging.MESSAGE_ID", "m1")
                .putExtra("com.amazon.dcp.messaging.MESSAGE_PAYLOAD",
                        "{\"deviceType\":\"A3READER\"}".getBytes(StandardCharsets.UTF_8)));
        shadowOf(Looper.getMainLooper()).idle();
        mServices.start(RedirectedPhoneHomeMessagesDispatcher.class,
                nextStartedService(RedirectedPhoneHomeMessagesDispatcher.class));
        Intent phoneHome = null;
        for (int i = 0; i < 500 && phoneHome == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
            phoneHome = shadowOf(mApplication).getAllStartedServices().stream()
                    .filter(started -> provider.equals(started.getComponent())).findFirst().orElse(null);
        }
        assertEquals("com.amazon.dcp.tph.action.TPH_PHONE_HOME", phoneHome.getAction());
        assertEquals("customer", phoneHome.getStringExtra("com.amazon.dcp.messaging.ACCOUNT_ID"));
    }

    @Test
    public void theGlobalSyncFetchesAndTheAppGetsItsMessage() throws Exception {
        new MessageEndpoints(mCloud, mRegistrations);
        new TodoV1Endpoints(mCloud);
        mCloud.pointHostsAt(mApplication, "api.amazon.com", "todo-ta-g7g.amazon.com");
        String id = registerClient();
        new ADMSender("client-id", "client-secret").send(new Message.Builder().addData("greeting", "synced").build(), id, 1);
        shadowOf(mApplication).clearStartedServices();
        shadowOf(mApplication).clearBroadcastIntents();

        new GlobalSyncReceiver().onReceive(mApplication, new Intent("sync"));
        assertTrue(runServicesUntil(() -> lastBroadcastTo(CLIENT) != null, TodoService.class,
                MessageDispatcherService.class));
        assertEquals("synced", lastBroadcastTo(CLIENT).getStringExtra("greeting"));
    }
}
