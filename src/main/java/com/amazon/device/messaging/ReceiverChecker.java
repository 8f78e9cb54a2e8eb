package com.amazon.device.messaging;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.util.Log;

import java.util.List;

/**
 * Checks that an app has a receiver for an action, protected by the permission that only the
 * sender holds.
 */
public class ReceiverChecker {
    private static final String TAG = ReceiverChecker.class.getName();

    private final String mAction;
    private final String mSenderPermission;
    private final boolean mShouldThrowIfMissing;
    private final boolean mShouldLogIfMissing;

    private ReceiverChecker(Builder builder) {
        mAction = builder.mAction;
        mSenderPermission = builder.mSenderPermission;
        mShouldThrowIfMissing = builder.mShouldThrowIfMissing;
        mShouldLogIfMissing = builder.mShouldLogIfMissing;
    }

    /**
     * A receiver of the action that is not protected by the sender permission makes the manifest
     * invalid; a missing receiver does so only when the checker says.
     */
    void check(Context context, String packageName) throws InvalidManifestException {
        Intent intent = new Intent(mAction).setPackage(packageName);
        List<ResolveInfo> receivers = context.getPackageManager().queryBroadcastReceivers(intent, 0);
        if (receivers.isEmpty()) {
            String message = String.format("%s has no receiver for %s", packageName, mAction);
            if (mShouldLogIfMissing) {
                Log.w(TAG, message);
            }
            if (mShouldThrowIfMissing) {
                throw new InvalidManifestException(message);
            }
            return;
        }
        for (ResolveInfo receiver : receivers) {
            if (!mSenderPermission.equals(receiver.activityInfo.permission)) {
                throw new InvalidManifestException(String.format("Receiver %s of %s is not protected by %s",
                        receiver.activityInfo.name, mAction, mSenderPermission));
            }
        }
    }

    public static class Builder {
        private String mAction;
        private String mSenderPermission;
        private boolean mShouldThrowIfMissing;
        private boolean mShouldLogIfMissing;

        public Builder setAction(String action) {
            mAction = action;
            return this;
        }

        public Builder setSenderPermission(String senderPermission) {
            mSenderPermission = senderPermission;
            return this;
        }

        public Builder setShouldThrowIfMissing(boolean shouldThrowIfMissing) {
            mShouldThrowIfMissing = shouldThrowIfMissing;
            return this;
        }

        public Builder setShouldLogIfMissing(boolean shouldLogIfMissing) {
            mShouldLogIfMissing = shouldLogIfMissing;
            return this;
        }

        public ReceiverChecker build() {
            return new ReceiverChecker(this);
        }
    }
}
