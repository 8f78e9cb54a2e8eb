package com.amazon.device.messaging;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Checks that an app's manifest lets it receive messages: it asks for the messaging permission, and
 * its receivers pass their checkers.
 */
public class ManifestChecker {
    private final String mPackageName;
    private final String mMessagingPermission;
    private final List<ReceiverChecker> mReceiverCheckers;

    private ManifestChecker(Builder builder) {
        mPackageName = builder.mPackageName;
        mMessagingPermission = builder.mMessagingPermission;
        mReceiverCheckers = new ArrayList<ReceiverChecker>(builder.mReceiverCheckers);
    }

    public void check(Context context) throws InvalidManifestException {
        PackageInfo info;
        try {
            info = context.getPackageManager().getPackageInfo(mPackageName, PackageManager.GET_PERMISSIONS);
        } catch (PackageManager.NameNotFoundException e) {
            throw new InvalidManifestException(String.format("Package %s is not installed", mPackageName));
        }
        if (info.requestedPermissions == null
                || !Arrays.asList(info.requestedPermissions).contains(mMessagingPermission)) {
            throw new InvalidManifestException(String.format("%s does not use the permission %s", mPackageName,
                    mMessagingPermission));
        }
        for (ReceiverChecker checker : mReceiverCheckers) {
            checker.check(context, mPackageName);
        }
    }

    public static class Builder {
        private String mPackageName;
        private String mMessagingPermission;
        private final List<ReceiverChecker> mReceiverCheckers = new ArrayList<ReceiverChecker>();

        public Builder setPackageName(String packageName) {
            mPackageName = packageName;
            return this;
        }

        public Builder setUseMessagingPermission(String permission) {
            mMessagingPermission = permission;
            return this;
        }

        public Builder addReceiverChecker(ReceiverChecker checker) {
            mReceiverCheckers.add(checker);
            return this;
        }

        public ManifestChecker build() {
            return new ManifestChecker(this);
        }
    }
}
