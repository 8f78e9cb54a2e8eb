/*
 * Finds push clients by querying services for the client info provider action, limited to those
 * with the device message permission at signature trust. Each service's component is paired with a
 * device type read from settings. findExternalClients returns all of them, and
 * findClientByDeviceType returns the first whose type matches. findDCPClient instead looks up a
 * phone home broadcast receiver inside this package and pairs it with this device's own type.
 */
package com.amazon.device.messaging.push;

import com.amazonaws.mobileconnectors.remoteconfiguration.RemoteConfigurationManager;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import com.google.inject.Inject;
import com.amazon.dcp.framework.DraroRaInfo;
import com.amazon.dcp.framework.TrustedPackageManager;
import com.amazon.dcp.settings.SettingsCache;

import java.util.List;
import com.amazon.dcp.framework.DeviceInfo;
import com.google.inject.name.Named;
import java.util.ArrayList;

public class TPHClientsResolver {
    /** Written by the generated Dagger injector. */
    RemoteConfigurationManager mConfigurationManager;

    @Inject
    SettingsCache mSettings;

    @Inject
    TrustedPackageManager mTrustedPackageManager;

    @Inject
    DeviceInfo mDeviceInfo;

    @Inject
    @Named("Context_packageName")
    String mPackageName;

    /**
     * Returns a client for every provider service, with its device type from the settings (null
     * when it has none). The list may be changed by the caller.
     */
    public List<TPHClient> findExternalClients() {
        // A new list is built on each call, so callers may change it freely. A provider with no
        // configured device type still yields a client, with a null type.
        final List<TPHClient> clients = new ArrayList<TPHClient>();
        for (ResolveInfo ri : getInfoProviderServices()) {
            final ComponentName clientComp = new ComponentName(ri.serviceInfo.packageName, ri.serviceInfo.name);
            clients.add(new TPHClient(getClientDeviceTypeFromSettings(clientComp.getPackageName()), clientComp));
        }
        return clients;
    }

    /**
     * Returns this package's phone home receiver as the client of this device's own type, or null
     * when the package has none.
     */
    public TPHClient findDCPClient() {
        final Intent intent = new Intent("com.amazon.dcp.tph.action.TPH_PHONE_HOME").setPackage(mPackageName);
        final List<ResolveInfo> receivers = mTrustedPackageManager.queryBroadcastReceivers(intent, 0);
        if (receivers == null || receivers.isEmpty()) {
            return null;
        }
        // Only the first matching receiver is used. Receivers carry activityInfo, not serviceInfo,
        // so the component comes from a different field than in the service lookups.
        final ResolveInfo ri = receivers.get(0);
        return new TPHClient(mDeviceInfo.getDeviceType(), new ComponentName(ri.activityInfo.packageName, ri.activityInfo.name));
    }

    /**
     * Scans provider services in query order and stops at the first whose settings type equals
     * deviceType, returning null when none does. deviceType must be non-null because equals is
     * called on it, and providers with no type never match.
     */
    public TPHClient findClientByDeviceType(String deviceType) {
        TPHClient result = null;
        List<ResolveInfo> infoProviders = getInfoProviderServices();
        for (ResolveInfo ri : infoProviders) {
            ComponentName clientComp = new ComponentName(ri.serviceInfo.packageName, ri.serviceInfo.name);

            String clientDeviceType = getClientDeviceTypeFromSettings(clientComp.getPackageName());
            if (deviceType.equals(clientDeviceType)) {
                result = new TPHClient(clientDeviceType, clientComp);
                break;
            }
        }

        return result;
    }

    private List<ResolveInfo> getInfoProviderServices() {
        Intent intent = new Intent("com.amazon.dcp.tph.action.TPHClientInfoProvider");
        // -2 is the "current user" handle id
        List<ResolveInfo> infoProviders = mTrustedPackageManager.queryIntentServicesAsUser(intent, PackageManager.GET_META_DATA, -2,
                "com.amazon.dcp.messaging.permission.HANDLE_DEVICE_MESSAGE", TrustedPackageManager.TrustLevel.Signature);
        return infoProviders;
    }

    private String getClientDeviceTypeFromSettings(String clientPackage) {
        String deviceType = null;
        // The device-code key is tried first, then the generic one. For package com.example.app
        // with device code 7, com.example.app.dms_string_7 is read, falling back to
        // com.example.app.dms_string when that is unset or there is no device code.
        Integer oemId = DraroRaInfo.getDeviceCode();

        if (oemId != null) {
            String deviceTypeKey = String.format("%s%s_%s", clientPackage, ".dms_string", oemId);
            deviceType = mSettings.getValue(deviceTypeKey, null);
        }

        if (deviceType == null) {
            String deviceTypeKey = String.format("%s%s", clientPackage, ".dms_string");
            deviceType = mSettings.getValue(deviceTypeKey, null);
        }

        return deviceType;
    }
}
