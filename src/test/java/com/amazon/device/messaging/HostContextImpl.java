package com.amazon.device.messaging;

import android.content.Intent;
import android.os.Build;

import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowContextImpl;

/**
 * Host setup: Android refuses a service intent that names neither a component nor a package only
 * for apps that target Lollipop or later; Robolectric refuses it always. This shadow keeps
 * Android's rule, so that the app's target SDK decides as it does on a device.
 */
@Implements(className = ShadowContextImpl.CLASS_NAME, isInAndroidSdk = false)
public class HostContextImpl extends ShadowContextImpl {
    @Override
    protected void validateServiceIntent(Intent service) {
        if (org.robolectric.RuntimeEnvironment.getApplication().getApplicationInfo().targetSdkVersion
                >= Build.VERSION_CODES.LOLLIPOP) {
            super.validateServiceIntent(service);
        }
    }
}
