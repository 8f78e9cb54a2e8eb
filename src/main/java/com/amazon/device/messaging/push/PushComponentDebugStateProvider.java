/*
 * Debug state provider whose content URI is built from the content scheme and the AUTHORITY
 * string, with no path added.
 */
package com.amazon.device.messaging.push;

import android.content.ContentResolver;
import android.net.Uri;

import com.amazon.dcp.framework.ComponentDebugStateProvider;

public class PushComponentDebugStateProvider extends ComponentDebugStateProvider {
    static final String AUTHORITY = "com.amazon.device.messaging.push.ComponentState.v2";
    static final Uri AUTHORITY_URI = new Uri.Builder()
                                         .scheme(ContentResolver.SCHEME_CONTENT)
                                         .authority(AUTHORITY)
                                         .build();
}
