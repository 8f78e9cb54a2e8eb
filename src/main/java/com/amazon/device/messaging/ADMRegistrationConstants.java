package com.amazon.device.messaging;

import android.content.ContentResolver;
import android.net.Uri;

/**
 * Names of the registrations provider.
 */
public final class ADMRegistrationConstants {
    public static final String AUTHORITY = "com.amazon.device.messaging.registrations";

    public static final Uri CONTENT_URI = new Uri.Builder()
            .scheme(ContentResolver.SCHEME_CONTENT)
            .authority(AUTHORITY)
            .build();

    private ADMRegistrationConstants() {
    }
}
