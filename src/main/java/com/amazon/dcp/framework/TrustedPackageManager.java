package com.amazon.dcp.framework;

import android.content.Intent;
import android.content.pm.ComponentInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import amazon.content.pm.AmazonPackageManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Answers package queries with only the components that this package may trust: those whose
 * package holds a given permission and, when asked, is signed like this package.
 */
public class TrustedPackageManager {
    /**
     * How far a component's package must be trusted.
     */
    public enum TrustLevel {
        /**
         * Signed with this package's certificates.
         */
        Signature
    }

    private final String mCurrentPackageName;
    private final AmazonPackageManager mPackageManager;

    public TrustedPackageManager(String currentPackageName, AmazonPackageManager packageManager) {
        mCurrentPackageName = currentPackageName;
        mPackageManager = packageManager;
    }

    public List<ResolveInfo> queryBroadcastReceivers(Intent intent, int flags) {
        return mPackageManager.queryBroadcastReceivers(intent, flags);
    }

    /**
     * @return the services for the intent whose packages were granted the permission.
     */
    public List<ResolveInfo> queryIntentServices(Intent intent, int flags, String permission) {
        return filter(mPackageManager.queryIntentServices(intent, flags), permission, null);
    }

    /**
     * @return the services of the user for the intent whose packages were granted the permission and
     *         are trusted to the level.
     */
    public List<ResolveInfo> queryIntentServicesAsUser(Intent intent, int flags, int userId, String permission,
            TrustLevel trustLevel) {
        return filter(mPackageManager.queryIntentServicesAsUser(intent, flags, userId), permission, trustLevel);
    }

    private List<ResolveInfo> filter(List<ResolveInfo> resolved, String permission, TrustLevel trustLevel) {
        List<ResolveInfo> trusted = new ArrayList<ResolveInfo>();
        for (ResolveInfo info : resolved) {
            ComponentInfo component = info.serviceInfo != null ? info.serviceInfo : info.activityInfo;
            String packageName = component.packageName;
            if (permission != null && !holdsPermission(packageName, permission)) {
                continue;
            }
            if (trustLevel == TrustLevel.Signature && mPackageManager.checkSignatures(mCurrentPackageName,
                    packageName) != PackageManager.SIGNATURE_MATCH) {
                continue;
            }
            trusted.add(info);
        }
        return trusted;
    }

    private boolean holdsPermission(String packageName, String permission) {
        try {
            PackageInfo info = mPackageManager.getPackageInfo(packageName, PackageManager.GET_PERMISSIONS);
            if (info.requestedPermissions == null) {
                return false;
            }
            for (int i = 0; i < info.requestedPermissions.length; i++) {
                if (permission.equals(info.requestedPermissions[i]) && (info.requestedPermissionsFlags[i]
                        & PackageInfo.REQUESTED_PERMISSION_GRANTED) != 0) {
                    return true;
                }
            }
            return false;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
