/*
 * Stand-in for the device sign-in service's credential manager (the maker's service, not served
 * by any registry and not rebuilt here): it answers from a store that a run or a test fills, one
 * app id per package and one package per app variant; every other question gets an empty answer.
 */
package com.amazon.identity.auth.device.authorization;

import android.os.Bundle;

import com.amazon.identity.auth.device.authorization.api.AmazonCredentialManagerServiceInterface;
import com.amazon.identity.auth.device.authorization.api.CMConstants;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class LocalCredentialManager extends AmazonCredentialManagerServiceInterface.Stub {
    /** The package of the sign-in service and the class of its credential manager service. */
    public static final String PACKAGE = "com.amazon.identity.auth.device.authorization";
    public static final String SERVICE = PACKAGE + ".AmazonCredentialManagerService";

    private final Map<String, String> mAppIds = new ConcurrentHashMap<String, String>();
    private final Map<String, String> mPackagesByVariant = new ConcurrentHashMap<String, String>();

    public void setAppId(String packageName, String appId) {
        mAppIds.put(packageName, appId);
    }

    public void setAppVariant(String packageName, String appVariantId) {
        mPackagesByVariant.put(appVariantId, packageName);
    }

    @Override
    public Bundle getAppId(String packageName) {
        Bundle result = new Bundle();
        String appId = mAppIds.get(packageName);
        if (appId != null) {
            result.putString(CMConstants.BUNDLE_KEY.APP_ID.val, appId);
        }
        return result;
    }

    @Override
    public Bundle getPackageName(String appId) {
        return new Bundle();
    }

    @Override
    public Bundle getPackageNames(String appId) {
        return new Bundle();
    }

    @Override
    public Bundle getPackageNameByVariant(String appVariantId) {
        Bundle result = new Bundle();
        String packageName = mPackagesByVariant.get(appVariantId);
        if (packageName != null) {
            result.putString(CMConstants.BUNDLE_KEY.PACKAGE_NAME.val, packageName);
        }
        return result;
    }

    @Override
    public Bundle getAppVariantId(String packageName) {
        return new Bundle();
    }

    @Override
    public Bundle authorize(String appId, String[] scopes) {
        return new Bundle();
    }

    @Override
    public Bundle deauthorize(String appId, String[] scopes) {
        return new Bundle();
    }

    @Override
    public Bundle getUserId() {
        return new Bundle();
    }

    @Override
    public Bundle getAppsWithScope(String scope) {
        return new Bundle();
    }

    @Override
    public Bundle getScopesForApp(String appId) {
        return new Bundle();
    }

    @Override
    public Bundle getScopesForDevice() {
        return new Bundle();
    }

    @Override
    public Bundle hasScope(String appId, String scope) {
        return new Bundle();
    }

    @Override
    public Bundle getPermissionsForApp(String appId) {
        return new Bundle();
    }

    @Override
    public Bundle getAppsWithPermission(String permission) {
        return new Bundle();
    }

    @Override
    public Bundle hasPermission(String appId, String permission) {
        return new Bundle();
    }
}
