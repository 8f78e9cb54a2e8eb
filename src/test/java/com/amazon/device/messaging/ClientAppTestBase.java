package com.amazon.device.messaging;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.AlarmManager;
import android.app.Application;
import android.app.PendingIntent;
import android.app.Service;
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

import java.util.List;
import java.util.function.BooleanSupplier;

import localcloud.LocalCloud;
import localcloud.RegistrationEndpoints;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowBinder;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowPackageManager;

/**
 * The device of the tests of the jobs for apps: the local cloud with its registration endpoints,
 * a signed-in account, the sign-in service's credential manager, and helpers that act as an app.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class ClientAppTestBase {
    protected static final String CLIENT = "com.example.client";
    private static final Signature SYSTEM_KEY = new Signature("5e55");
    protected final LocalCredentialManager mCredentials = new LocalCredentialManager();
    protected final Application mApplication = RuntimeEnvironment.getApplication();
    protected final HostServices mServices = new HostServices(mApplication);
    protected LocalCloud mCloud;
    protected RegistrationEndpoints mRegistrations;

    @Before
    public void setUp() throws Exception {
        mCloud = LocalCloud.start();
        mRegistrations = new RegistrationEndpoints(mCloud);
        // A test build, where the setting that trusts the local cloud's certificate is honoured.
        ShadowBuild.setType("userdebug");
        mCloud.pointHostsAt(mApplication, "devicemessaging.us-east-1.amazon.com", "device-messaging-na.amazon.com");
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
        shadowOf(mApplication).setComponentNameAndServiceForBindServiceForIntent(
                new Intent().setComponent(credentials), credentials, mCredentials);
    }

    @After
    public void tearDown() {
        mCloud.close();
    }

    /** Installs an app whose manifest asks for the messaging permission and has the receivers. */
    protected void installClient(String packageName, boolean withPermission) {
        ShadowPackageManager packages = shadowOf(mApplication.getPackageManager());
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.requestedPermissions = withPermission ? new String[] {"com.amazon.device.messaging.permission.RECEIVE",
            "com.google.android.c2dm.permission.RECEIVE"} : null;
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

    /** Installs the app, gives it its app id and registers it as the app would; returns its registration id. */
    protected String registerClient() throws Exception {
        installClient(CLIENT, true);
        mCredentials.setAppId(CLIENT, "amzn1.application.client");
        return sendAsApp(CLIENT, "com.amazon.device.messaging.intent.REGISTER").getStringExtra("registration_id");
    }

    protected Intent asApp(String packageName, String action) {
        PendingIntent app = PendingIntent.getBroadcast(mApplication, 0, new Intent(), PendingIntent.FLAG_IMMUTABLE);
        shadowOf(app).setCreatorPackage(packageName);
        return new Intent(action).putExtra("app", app);
    }

    /** Sends an intent as the app would, and runs the services that it starts. */
    protected Intent sendAsApp(String packageName, String action) throws Exception {
        shadowOf(mApplication).clearStartedServices();
        shadowOf(mApplication).clearBroadcastIntents();
        mServices.start(ADMRegistrationService.class, asApp(packageName, action));
        Intent forwarded = nextStartedService(PrivateADMRegistrationService.class);
        // The service handles the intent on its worker thread, while the main thread runs what is
        // posted to it.
        mServices.start(PrivateADMRegistrationService.class, forwarded);
        return awaitBroadcastTo(packageName);
    }

    /** The next intent that started the given service; those of other services are passed over. */
    protected Intent nextStartedService(Class<?> service) {
        Intent started;
        do {
            started = shadowOf(mApplication).getNextStartedService();
        } while (started != null
                && (started.getComponent() == null || !service.getName().equals(started.getComponent().getClassName())));
        return started;
    }

    protected Intent awaitBroadcastTo(String packageName) throws InterruptedException {
        for (int i = 0; i < 500 && lastBroadcastTo(packageName) == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        return lastBroadcastTo(packageName);
    }

    /**
     * Runs the main thread and each of the given services that gets started, as the device would,
     * for at most 5 s, until the condition holds.
     */
    @SafeVarargs
    protected final boolean runServicesUntil(BooleanSupplier condition, Class<? extends Service>... services)
            throws InterruptedException {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            mServices.runStarted(services);
            Thread.sleep(10);
        }
        return condition.getAsBoolean();
    }

    /** The alarm that is set to send an intent with the action, or null. */
    protected ShadowAlarmManager.ScheduledAlarm alarmFor(String action) {
        for (ShadowAlarmManager.ScheduledAlarm alarm : shadowOf(mApplication.getSystemService(AlarmManager.class))
                .getScheduledAlarms()) {
            if (alarm.operation != null && action.equals(shadowOf(alarm.operation).getSavedIntent().getAction())) {
                return alarm;
            }
        }
        return null;
    }

    /** Fires the upstream queue's flush alarm, if it is set. */
    protected boolean fireFlushAlarm() {
        ShadowAlarmManager.ScheduledAlarm alarm = alarmFor("com.amazon.dcp.messaging.action.FLUSH_MESSAGES");
        if (alarm == null) {
            return false;
        }
        try {
            alarm.operation.send();
        } catch (PendingIntent.CanceledException e) {
            throw new IllegalStateException(e);
        }
        return true;
    }

    protected Intent lastBroadcastTo(String packageName) {
        shadowOf(Looper.getMainLooper()).idle();
        List<Intent> sent = shadowOf(mApplication).getBroadcastIntents();
        for (int i = sent.size() - 1; i >= 0; i--) {
            if (packageName.equals(sent.get(i).getPackage())) {
                return sent.get(i);
            }
        }
        return null;
    }

}
