/*
 * Stand-in for the device sign-in service's client API (outside code, not served by any registry).
 * Every Android user and profile maps to the primary account of MAPAccountManager.
 */
package com.amazon.identity.auth.device.api;

import android.content.Context;

public class MultipleAccountManager {
    private final MAPAccountManager mAccountManager;

    public MultipleAccountManager(Context context) {
        mAccountManager = new MAPAccountManager(context);
    }

    public String getAccountForMapping(PrimaryUserMappingType mapping) {
        return mAccountManager.getPrimaryAccount();
    }

    public static class PrimaryUserMappingType {
        public PrimaryUserMappingType() {
        }

        public static PrimaryUserMappingType createPrimaryMappingForProfile(int userId) {
            return new PrimaryUserMappingType();
        }
    }
}
