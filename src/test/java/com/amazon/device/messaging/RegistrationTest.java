package com.amazon.device.messaging;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Application;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Looper;

import com.amazon.identity.auth.device.authorization.LocalCredentialManager;
import com.google.android.c2dm.C2DMRegistrationService;

import com.amazon.identity.auth.device.api.MAPAccountManager;

import java.nio.charset.StandardCharsets;
import java.util.List;

import localcloud.LocalCloud;
import localcloud.RegistrationEndpoints;
import localcloud.UpstreamEndpoints;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBinder;
import org.robolectric.shadows.ShadowPackageManager;

@RunWith(RobolectricTestRunner.class)
public class RegistrationTest extends ClientAppTestBase {
    @Test
    public void appRegistersAndGetsTheIdTheCloudKeeps() throws Exception {
        installClient(CLIENT, true);
        mCredentials.setAppId(CLIENT, "amzn1.application.client");
        Intent reply = sendAsApp(CLIENT, "com.amazon.device.messaging.intent.REGISTER");
        assertNotNull(reply);
        assertEquals("com.amazon.device.messaging.intent.REGISTRATION", reply.getAction());
        String id = reply.getStringExtra("registration_id");
        assertNotNull(id);
        assertEquals(1, mRegistrations.getRegistrations().size());
        assertEquals(id, mRegistrations.getRegistrations().values().iterator().next());
    }

    @Test
    public void appUnregistersAndTheCloudForgetsTheId() throws Exception {
        String id = registerClient();

        Intent reply = sendAsApp(CLIENT, "com.amazon.device.messaging.intent.UNREGISTER");
        assertEquals(id, reply.getStringExtra("registration_id"));
        assertEquals("true", String.valueOf(reply.getExtras().get("unregistered")));
        assertTrue(mRegistrations.getRegistrations().isEmpty());
        Cursor rows = mApplication.getContentResolver().query(ADMRegistrationConstants.CONTENT_URI, null, null, null, null);
        assertEquals(0, rows.getCount());
        rows.close();
    }

    @Test
    public void syncIsForwardedToTheRegistrationService() {
        mServices.start(ADMRegistrationService.class, asApp(CLIENT, "com.amazon.device.messaging.intent.SYNC"));
        Intent forwarded = shadowOf(mApplication).getNextStartedService();
        assertEquals(PrivateADMRegistrationService.class.getName(), forwarded.getComponent().getClassName());
        assertEquals("com.amazon.device.messaging.intent.SYNC", forwarded.getAction());
    }

    /** Calls the registrations provider as the app would, from a binder thread of the app's uid. */
    private Bundle callProvider(final String method, final Bundle extras) throws Exception {
        final int uid = 10123;
        shadowOf(mApplication.getPackageManager()).setPackagesForUid(uid, CLIENT);
        final Bundle[] result = new Bundle[1];
        final Throwable[] failure = new Throwable[1];
        Thread binder = new Thread(() -> {
            ShadowBinder.setCallingUid(uid);
            try {
                result[0] = mApplication.getContentResolver().call(ADMRegistrationConstants.CONTENT_URI, method, null, extras);
            } catch (Throwable t) {
                failure[0] = t;
            }
        });
        binder.start();
        while (binder.isAlive()) {
            shadowOf(Looper.getMainLooper()).idle();
            binder.join(10);
        }
        if (failure[0] instanceof Exception) {
            throw (Exception) failure[0];
        }
        return result[0];
    }

    private static Bundle providerRequest(String packageName) {
        Bundle extras = new Bundle();
        extras.putString("package_name", packageName);
        extras.putString("api_flavor", "ADM");
        return extras;
    }

    @Test
    public void providerRegistersAnswersAndUnregisters() throws Exception {
        installClient(CLIENT, true);
        mCredentials.setAppId(CLIENT, "amzn1.application.client");
        String id = callProvider("register", providerRequest(CLIENT)).getString("response");
        assertEquals(id, mRegistrations.getRegistrations().values().iterator().next());
        assertEquals(id, String.valueOf(callProvider("get_registration", providerRequest(CLIENT)).get("response")));

        callProvider("unregister", providerRequest(CLIENT));
        assertTrue(mRegistrations.getRegistrations().isEmpty());
    }

    @Test
    public void registrationRules() throws Exception {
        // An app whose manifest lacks the messaging permission is refused.
        installClient("com.example.broken", false);
        Intent refused = sendAsApp("com.example.broken", "com.amazon.device.messaging.intent.REGISTER");
        assertEquals("InvalidManifest", refused.getStringExtra("error"));

        // An up-to-date registration is answered from its row, without the cloud.
        String id = registerClient();
        mCloud.close();
        assertEquals(id, sendAsApp(CLIENT, "com.amazon.device.messaging.intent.REGISTER").getStringExtra("registration_id"));

        // A provider call that names another package than the caller's is refused.
        try {
            callProvider("get_registration", providerRequest("com.example.other"));
            fail("another app's registration was handed out");
        } catch (SecurityException expected) {
        }
    }

    /** Hands the host the assets of the app (its GCM sender mapping), as a device has them. */
    private void giveAssetsOf(String packageName) {
        AssetManager assets = new AssetManager();
        assets.addAssetPath(System.getProperty("test.client.package"));
        ShadowPackageManager.resources.put(packageName, new Resources(assets,
                mApplication.getResources().getDisplayMetrics(), mApplication.getResources().getConfiguration()));
    }

    private Intent sendAsGcmApp(Intent request) throws InterruptedException {
        shadowOf(mApplication).clearBroadcastIntents();
        mServices.start(C2DMRegistrationService.class, request);
        return awaitBroadcastTo(CLIENT);
    }

    @Test
    public void gcmStyleRegistrationAndUnregistration() throws Exception {
        installClient(CLIENT, true);
        giveAssetsOf(CLIENT);

        Intent registered = sendAsGcmApp(asApp(CLIENT, "com.google.android.c2dm.intent.REGISTER").putExtra("sender", "1234"));
        assertEquals("com.google.android.c2dm.intent.REGISTRATION", registered.getAction());
        String id = registered.getStringExtra("registration_id");
        assertEquals(id, mRegistrations.getRegistrations().values().iterator().next());

        // A GCM sender that the app does not map is refused.
        Intent refused = sendAsGcmApp(asApp(CLIENT, "com.google.android.c2dm.intent.REGISTER").putExtra("sender", "999"));
        assertNotNull(refused.getStringExtra("error"));

        Intent unregistered = sendAsGcmApp(asApp(CLIENT, "com.google.android.c2dm.intent.UNREGISTER"));
        assertEquals(CLIENT, unregistered.getStringExtra("unregistered"));
        assertTrue(mRegistrations.getRegistrations().isEmpty());
    }

    @Test
    public void theClientLibrarysUnregisterEndsInOnUnregistered() throws Exception {
        UpstreamEndpoints upstream = new UpstreamEndpoints(mCloud);
        // The service registers itself through the client library, as its own registering service does.
        mCredentials.setAppId(mApplication.getPackageName(), "amzn1.application.service");
        ADM adm = new ADM(mApplication);
        adm.startRegister();
        runServicesUntil(() -> adm.getRegistrationId() != null, ADMRegistrationService.class,
                PrivateADMRegistrationService.class, ADMMessageHandler.class);
        String id = adm.getRegistrationId();
        assertNotNull(id);

        // The handler tells the cloud of the unregistration upstream.
        adm.startUnregister();
        // Each round fires the flush alarm that the queue has set.
        runServicesUntil(() -> {
            fireFlushAlarm();
            return upstream.getReceived("amazon.messaging.adm.registration").size() >= 2;
        },
                ADMRegistrationService.class, PrivateADMRegistrationService.class, ADMMessageHandler.class,
                OdotService.class);
        assertTrue(upstream.getReceived("amazon.messaging.adm.registration").stream()
                .map(told -> new String(told, StandardCharsets.UTF_8))
                .anyMatch(told -> told.contains("\"state\":\"unregistered\"") && told.contains(id)));
        assertEquals(null, adm.getRegistrationId());
    }
}
