/*
 * Shared names for the registry content provider: its URI, the Bundle keys that the identifier
 * classes and client write and read, the method names passed to ContentProviderClient.call, and
 * the system feature checked before each request.
 */
package com.amazon.realtimeregistry.device.client;

import android.content.ContentResolver;
import android.net.Uri;

public final class RealtimeRegistryClientConstants {
    private RealtimeRegistryClientConstants() {}

    public static final String AUTHORITY = "com.amazon.realtimeregistry.device.provider";
    public static final Uri CONTENT_URI = new Uri.Builder()
            .scheme(ContentResolver.SCHEME_CONTENT)
            .authority(AUTHORITY)
            .build();
    public static final String CALL_EXCEPTION = "exception";
    public static final String KEY_ASID = "asid";
    public static final String KEY_DSN = "dsn";
    public static final String KEY_DT = "dt";
    public static final String KEY_LOCALID = "local_id";
    public static final String KEY_PROTOCOL = "protocol";
    /**
     * This key and KEY_VERSION are set on every request bundle before the identifiers are added.
     */
    public static final String KEY_PACKAGE_NAME = "package_name";
    public static final String KEY_VERSION = "version";
    public static final String KEY_CID = "cid";
    public static final String KEY_CONNECTED = "connected";
    public static final String METHOD_GET_IDENTIFIERS = "get_identifiers";
    public static final String METHOD_GET_LOCALID = "get_localid";
    public static final String METHOD_GET_CONNECTIVITY = "get_connectivity";
    public static final String RTR_FEATURE = "realtime_registry";
}
