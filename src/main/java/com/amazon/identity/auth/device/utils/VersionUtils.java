package com.amazon.identity.auth.device.utils;

import android.accounts.AccountManager;
import android.accounts.AuthenticatorDescription;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.amazon.identity.auth.device.framework.PackageManagerWrapper;
import com.amazon.identity.auth.device.framework.Value;

import java.util.concurrent.atomic.AtomicReference;

/**
 * A utility class for getting information about installed packages
 */
public final class VersionUtils {

    private VersionUtils() {
        //not callable
    }

    private static final String TAG = VersionUtils.class.getName();

    private static AtomicReference<Value<AuthenticatorDescription>> sAuthenicatorInfo =
        new AtomicReference<Value<AuthenticatorDescription>>(null);

    /**
     * reads the package manager to obtain the version code of a package whose signature matches ours
     * @param packageName one of the Amazon MAP packages compatible with the call
     * @return the version code of the package, or null if the signatures don't match or it is not installed
     */
    public static Integer getAmazonPackageVersion(final Context context, final String packageName) {
        // The versionCode is read from the package manager only as long as the signatures match.
        final PackageManagerWrapper pmw = new PackageManagerWrapper(context);
        if (!pmw.doSignaturesMatch(packageName, context.getPackageName())) {
            return null;
        }

        PackageInfo info;
        try {
            info = context.getPackageManager().getPackageInfo(packageName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            MAPLog.v(TAG, String.format("%s cannot be found because it is not installed", packageName));
            info = null;
        }

        return info == null ? null : info.versionCode;
    }

    public static AuthenticatorDescription getSSOAuthenticatorInfo(final Context context) {

        // If we haven't cached the authenticator info, try to get it from system
        if (sAuthenicatorInfo.get() == null) {

            AuthenticatorDescription authenticatorInfo = null;
            final AuthenticatorDescription[] allAuthenticators =
                AccountManager.get(context).getAuthenticatorTypes();

            // Loop through each installed authenitcator
            for (AuthenticatorDescription curAuthenticatorInfo : allAuthenticators) {

                // See if the account type is the one we're looking for
                boolean findProvider = "com.amazon.account".equals(curAuthenticatorInfo.type);

                // If so, verify their signature against our signature
                if (findProvider) {
                    final PackageManagerWrapper pmw = new PackageManagerWrapper(context);
                    final boolean signatureMatch =
                        pmw.doSignaturesMatch(curAuthenticatorInfo.packageName, context.getPackageName());
                    if (!signatureMatch) {
                        MAPLog.d(TAG, "Account Manager account type match but central " +
                            "package signature check failed! This probably means someone is squatting");
                        findProvider = false;
                    }
                }

                if (findProvider) {
                    MAPLog.i(TAG, String.format("SSO was found in package %s", curAuthenticatorInfo.packageName));
                    authenticatorInfo = curAuthenticatorInfo;
                    break;
                }
            }

            // Cache the provider we found, or null if none was found
            sAuthenicatorInfo.compareAndSet(null, new Value<AuthenticatorDescription>(authenticatorInfo));
        }

        // return the authenticator info
        return sAuthenicatorInfo.get().getValue();
    }
}
