/*
 * Stand-in for the contract of the device's software update provider (the device maker's code,
 * not served by any registry). No such provider runs on this host, so queries on it answer null.
 */
package com.amazon.dcp.provider;

import android.net.Uri;

public final class PendingUpdatesContract {
    public static final String AUTHORITY = "com.amazon.dcp.provider.pendingupdates";

    private PendingUpdatesContract() {
    }

    public static final class Updates {
        public static final Uri CONTENT_URI = Uri.parse("content://" + AUTHORITY + "/updates");

        private Updates() {
        }
    }
}
