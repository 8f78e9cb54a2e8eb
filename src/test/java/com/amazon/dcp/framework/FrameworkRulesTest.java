package com.amazon.dcp.framework;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.pm.Signature;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.amazon.device.messaging.MessagingGuiceHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowPackageManager;

@RunWith(RobolectricTestRunner.class)
public class FrameworkRulesTest {
    private static final String ACTION = "com.amazon.test.action.CLIENT";
    private static final String PERMISSION = "com.amazon.dcp.messaging.permission.HANDLE_DEVICE_MESSAGE";
    private final Application mApplication = RuntimeEnvironment.getApplication();

    private void installClient(ShadowPackageManager packages, String packageName, boolean granted, Signature signature) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.requestedPermissions = new String[] {PERMISSION};
        info.requestedPermissionsFlags = new int[] {granted ? PackageInfo.REQUESTED_PERMISSION_GRANTED : 0};
        info.signatures = new Signature[] {signature};
        packages.installPackage(info);
        ComponentName service = new ComponentName(packageName, packageName + ".Client");
        packages.addServiceIfNotPresent(service);
        packages.addIntentFilterForService(service, new IntentFilter(ACTION));
    }

    private static List<String> packagesOf(List<ResolveInfo> resolved) {
        List<String> names = new ArrayList<String>();
        for (ResolveInfo info : resolved) {
            names.add(info.serviceInfo.packageName);
        }
        return names;
    }

    @Test
    public void trustedPackageManagerLeavesOutAppsWithoutThePermissionOrTheSignature() {
        ShadowPackageManager packages = shadowOf(mApplication.getPackageManager());
        Signature ours = new Signature("0a0b0c");
        packages.getInternalMutablePackageInfo(mApplication.getPackageName()).signatures = new Signature[] {ours};
        installClient(packages, "com.example.trusted", true, ours);
        installClient(packages, "com.example.unpermitted", false, ours);
        installClient(packages, "com.example.othersigner", true, new Signature("0d0e0f"));

        TrustedPackageManager trusted =
                MessagingGuiceHelper.getInjector(mApplication).getInstance(TrustedPackageManager.class);
        Intent intent = new Intent(ACTION);
        assertEquals(new HashSet<String>(Arrays.asList("com.example.trusted", "com.example.othersigner")),
                new HashSet<String>(packagesOf(trusted.queryIntentServices(intent, 0, PERMISSION))));
        assertEquals(Arrays.asList("com.example.trusted"), packagesOf(trusted.queryIntentServicesAsUser(intent,
                PackageManager.GET_META_DATA, -2, PERMISSION, TrustedPackageManager.TrustLevel.Signature)));
    }

    @Test
    public void upgradeTrainRunsTheStepsAfterTheOldVersionUpToTheNewInOrder() {
        final List<Integer> ran = new ArrayList<Integer>();
        DBUpgradeTrain train = new DBUpgradeTrain();
        for (final int version : new int[] {4, 2, 3, 5}) {
            train.addUpgrade(version, new Runnable() {
                public void run() {
                    ran.add(version);
                }
            });
        }
        train.upgrade(2, 4);
        assertEquals(Arrays.asList(3, 4), ran);
    }

    @Test
    public void connectivityUtilsAnswerFromTheActiveNetwork() {
        ConnectivityManager manager = (ConnectivityManager) mApplication.getSystemService(Context.CONNECTIVITY_SERVICE);
        ConnectivityManagerWrapper wrapper = new ConnectivityManagerWrapper();

        shadowOf(manager).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        assertTrue(ConnectivityUtils.isWifiConnected(wrapper));
        assertFalse(ConnectivityUtils.isWanConnected(wrapper));

        shadowOf(manager).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.DISCONNECTED));
        assertFalse(ConnectivityUtils.isConnected(wrapper));

        shadowOf(manager).setActiveNetworkInfo(null);
        assertFalse(ConnectivityUtils.isConnectedToAny(wrapper, ConnectivityManager.TYPE_WIFI, ConnectivityManager.TYPE_MOBILE));
    }
}
