/*
 * Forwards API key validation and app info lookup to a new ThirdPartyAppIdentifier created on each
 * call, so this class keeps no state between calls.
 */
package com.amazon.identity.auth.device.authorization.api;

import android.content.Context;

import com.amazon.identity.auth.device.appid.ThirdPartyAppIdentifier;
import com.amazon.identity.auth.device.dataobject.AppInfo;

public final class AppIdentifierHelper
{
    /**
     * The private constructor blocks instances, so callers use only the static methods.
     */
    private AppIdentifierHelper() {}
    
    public static boolean isAPIKeyValid(final String apiKey, final Context context)
    {
        return new ThirdPartyAppIdentifier().isAPIKeyValid(apiKey, context);
    }

    public static AppInfo getAppInfo(final String apiKey, final Context context)
    {
        return new ThirdPartyAppIdentifier().getAppInfo(apiKey, context);
    }
}
