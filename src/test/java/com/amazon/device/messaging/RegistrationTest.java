package com.amazon.device.messaging;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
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
import android.os.Looper;

import com.amazon.identity.auth.device.authorization.LocalCredentialManager;

import com.amazon.identity.auth.device.api.MAPAccountManager;

import java.util.List;

import localcloud.LocalCloud;
import localcloud.RegistrationEndpoints;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPackageManager;

@RunWith(RobolectricTestRunner.class)
public class RegistrationTest {
    private static final String CLIENT = "com.example.client";
    private static final Signature SYSTEM_KEY = new Signature("5e55");
    private final LocalCredentialManager mCredentials = new LocalCredentialManager();
    private final Application mApplication = RuntimeEnvironment.getApplication();
    private LocalCloud mCloud;
    private RegistrationEndpoints mRegistrations;

    @Before
    public void setUp() throws Exception {
        mCloud = LocalCloud.start();
        mRegistrations = new RegistrationEndpoints(mCloud);
        mCloud.pointHostsAt(mApplication, "devicemessaging.us-east-1.amazon.com");
        shadowOf(AccountManager.get(mApplication)).addAccount(new Account("customer", MAPAccountManager.ACCOUNT_TYPE));

        // The device's sign-in service, signed as this app is, with its credential manager.
        ShadowPackageManager packages = shadowOf(mApplication.getPackageManager());
        PackageInfo signIn = new PackageInfo();
        signIn.packageName = LocalCredentialManager.PACKAGE;
        packages.installPackage(signIn);
        ComponentName credentials = new ComponentName(LocalCredentialManager.PACKAGE, LocalCredentialManager.SERVICE);
        packages.addServiceIfNotPresent(credentials);
        packages.getInternalMutablePackageInfo(LocalCredentialManager.PACKAGE).signatures = new Signature[] {SYSTEM_KEY};
        packages.getInternalMutablePackageInfo(mApplication.getPackageName()).signatures = new Signature[] {SYSTEM_KEY};
        shadowOf(mApplication).setComponentNameAndServiceForBindService(credentials, mCredentials);
    }

    @After
    public void tearDown() {
        mCloud.close();
    }

    /** Installs an app whose manifest asks for the messaging permission and has the receivers. */
    private void installClient(String packageName, boolean withPermission) {
        ShadowPackageManager packages = shadowOf(mApplication.getPackageManager());
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.requestedPermissions = withPermission ? new String[] {"com.amazon.device.messaging.permission.RECEIVE"} : null;
        info.firstInstallTime = 1000L;
        packages.installPackage(info);
        ComponentName receiver = new ComponentName(packageName, packageName + ".MessageReceiver");
        IntentFilter filter = new IntentFilter("com.amazon.device.messaging.intent.REGISTRATION");
        filter.addAction("com.amazon.device.messaging.intent.RECEIVE");
        filter.addCategory(packageName);
        ActivityInfo receiverInfo = packages.addReceiverIfNotPresent(receiver);
        receiverInfo.permission = "com.amazon.device.messaging.permission.SEND";
        packages.addOrUpdateReceiver(receiverInfo);
        packages.addIntentFilterForReceiver(receiver, filter);
        packages.getInternalMutablePackageInfo(packageName).signatures = new Signature[] {new Signature("c0ffee")};
    }

    /** Sends an intent as the app would, and runs the services that it starts. */
    private Intent sendAsApp(String packageName, String action) throws Exception {
        PendingIntent app = PendingIntent.getBroadcast(mApplication, 0, new Intent(), PendingIntent.FLAG_IMMUTABLE);
        shadowOf(app).setCreatorPackage(packageName);
        Intent request = new Intent(action).putExtra("app", app);
        Robolectric.buildService(ADMRegistrationService.class, request).create().startCommand(0, 1);
        Intent forwarded = shadowOf(mApplication).getNextStartedService();
        // The service handles the intent on its worker thread, while the main thread runs what is
        // posted to it.
        Robolectric.buildService(PrivateADMRegistrationService.class, forwarded).create().startCommand(0, 1);
        for (int i = 0; i < 500 && lastBroadcastTo(packageName) == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        return lastBroadcastTo(packageName);
    }

    private Intent lastBroadcastTo(String packageName) {
        shadowOf(Looper.getMainLooper()).idle();
        List<Intent> sent = shadowOf(mApplication).getBroadcastIntents();
        for (int i = sent.size() - 1; i >= 0; i--) {
            if (packageName.equals(sent.get(i).getPackage())) {
                return sent.get(i);
            }
        }
        return null;
    }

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
}
