package com.amazon.device.messaging;

import android.net.Uri;

import com.amazon.dcp.framework.ComponentDebugStateProvider;

/**
 * ContentProvider for amazon.device.messaging namespace.
 *
 */
public class MessagingComponentDebugStateProvider extends ComponentDebugStateProvider
{
    /**
     * The Constant AUTHORITY.
     */
    final static String AUTHORITY = "com.amazon.device.messaging.ComponentState.v2";

    /**
     * The Constant AUTHORITY_URI.
     */
    public final static Uri AUTHORITY_URI = new Uri.Builder().
        scheme("content").
        authority(AUTHORITY).
        build();
}
