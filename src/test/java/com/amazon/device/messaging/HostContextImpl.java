package com.amazon.device.messaging;

import amazon.content.pm.AmazonPackageManager;
import amazon.os.AmazonUserManager;
import android.app.ActivityThread;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Build;
import android.os.IUserManager;

import java.util.Arrays;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowContextImpl;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.util.ReflectionHelpers;

/**
 * Host setup, the parts of the device that stock Android (and so Robolectric) lacks:
 * <ul>
 * <li>Android refuses a service intent that names neither a component nor a package only for apps
 * that target Lollipop or later; Robolectric refuses it always. This keeps Android's rule.</li>
 * <li>On the maker's devices a context's package manager and "user" service are the maker's
 * types; here they are the stand-ins of those types over Robolectric's own.</li>
 * <li>The system grants an app the permissions that it requests, and every app is signed;
 * Robolectric leaves the permissions ungranted and the app unsigned in its package info.</li>
 * <li>A bind to one of the app's own services gets the binder of that service (see
 * HostServices); Robolectric hands a null binder unless a run maps one, even when no service
 * takes the intent, where Android refuses the bind.</li>
 * </ul>
 */
@Implements(className = ShadowContextImpl.CLASS_NAME, isInAndroidSdk = false)
public class HostContextImpl extends ShadowContextImpl {
    @RealObject
    private Context mRealContext;
    private PackageManager mPackageManager;
    private boolean mPermissionsGranted;
    private AmazonUserManager mUserManager;

    @Override
    protected void validateServiceIntent(Intent service) {
        if (RuntimeEnvironment.getApplication().getApplicationInfo().targetSdkVersion >= Build.VERSION_CODES.LOLLIPOP) {
            super.validateServiceIntent(service);
        }
    }

    @Override
    @Implementation
    protected boolean bindService(Intent service, ServiceConnection connection, int flags) {
        try {
            HostServices.serveBind(service);
        } catch (Exception e) {
            throw new IllegalStateException("Cannot bind to " + service, e);
        }
        // Android binds nothing when no service takes the intent; Robolectric hands a null binder.
        if (service.getComponent() == null && mRealContext.getPackageManager().resolveService(service, 0) == null) {
            return false;
        }
        return super.bindService(service, connection, flags);
    }

    @Implementation
    protected PackageManager getPackageManager() {
        if (mPackageManager == null) {
            mPackageManager = new AmazonPackageManager(mRealContext, ActivityThread.getPackageManager());
        }
        if (!mPermissionsGranted) {
            // The system grants the app the permissions that it requests, once it is installed.
            PackageInfo own = ((ShadowPackageManager) Shadow.extract(mPackageManager))
                    .getInternalMutablePackageInfo(mRealContext.getPackageName());
            if (own != null && own.requestedPermissions != null) {
                // Every installed app is signed; Robolectric leaves the app's own package unsigned.
                if (own.signatures == null) {
                    own.signatures = new Signature[] {new Signature("0a11")};
                }
                own.requestedPermissionsFlags = new int[own.requestedPermissions.length];
                Arrays.fill(own.requestedPermissionsFlags, PackageInfo.REQUESTED_PERMISSION_GRANTED);
                mPermissionsGranted = true;
            }
        }
        return mPackageManager;
    }

    @Override
    @Implementation
    protected Object getSystemService(String name) {
        Object service = super.getSystemService(name);
        if (Context.USER_SERVICE.equals(name)) {
            if (mUserManager == null) {
                mUserManager = new AmazonUserManager(mRealContext, ReflectionHelpers.<IUserManager>getField(service, "mService"));
            }
            return mUserManager;
        }
        return service;
    }
}
