package com.amazon.device.messaging;

import com.amazon.device.messaging.util.PlatformHelper;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.UserManager;

import com.google.inject.Inject;
import com.amazon.dcp.framework.Checks;
import com.amazon.device.messaging.util.AndroidInternalHelper;
import com.amazon.identity.auth.device.api.MultipleAccountManager;

import java.util.List;

/**
 * Helper class to obtain information on multi-user environment.
 */
public class AndroidUserHelper {
    /** Written by the generated Dagger injector. */
    PlatformHelper mPlatformHelper;

    private final Context mContext;
    private final UserManager mUserManager;
    private final PackageManager mPackageManager;
    private final AndroidInternalHelper mAndroidInternalHelper;
    private final MultipleAccountManager mMultipleAccountManager;

    @Inject
    public AndroidUserHelper(final Context context,
                             final PackageManager packageManager,
                             final AndroidInternalHelper androidInternalHelper,
                             final MultipleAccountManager mamAdapter) {
        mContext = context;
        mUserManager = (UserManager) context.getSystemService(Context.USER_SERVICE);
        mPackageManager = packageManager;
        mAndroidInternalHelper = androidInternalHelper;
        mMultipleAccountManager = mamAdapter;
    }

    /**
     * Check if the multi-user is enabled.
     *
     * @return true if multi-user is enabled, and false otherwise.
     */
    public boolean isMultiUserEnabled() {
        // Reports true only on API 17 (JELLY_BEAN_MR1) or later and only when
        // INTERACT_ACROSS_USERS_FULL is granted to this package; on older releases the result is
        // always false.
        boolean isMultiUserEnabled = false;
        if ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1)) {
            int permissionCheck = mPackageManager.checkPermission("android.permission.INTERACT_ACROSS_USERS_FULL",
                    mContext.getPackageName());
            if (permissionCheck == PackageManager.PERMISSION_GRANTED) {
                isMultiUserEnabled = true;
            }
        }
        return isMultiUserEnabled;
    }

    /**
     * Obtain the corresponding user-id for whom the customer is signed in.
     *
     * @param targetAccountId
     *            The account for which the primary mapping is needed.
     * @return The user id for the account id, or {@code null} if it can't be
     * determined.
     */
    public Integer getUserForAccountId(final String targetAccountId) {
        Checks.checkNotNull(targetAccountId, IllegalArgumentException.class, "account ID may not be null");
        // Walks every user on the device and returns the first one whose primary account mapping
        // equals the target. When no user maps to that account, the result is null.
        final List<?> userInfoList = mAndroidInternalHelper.getUsers(mUserManager);
            for (final Object userInfo : userInfoList) {
                final int userId = mAndroidInternalHelper.getUserInfoId(userInfo);
                final String accountId = mMultipleAccountManager
                    .getAccountForMapping(MultipleAccountManager.PrimaryUserMappingType
                            .createPrimaryMappingForProfile(userId));
                if (targetAccountId.equals(accountId)) {
                    return userId;
                }
            }

        return null;
    }
}
