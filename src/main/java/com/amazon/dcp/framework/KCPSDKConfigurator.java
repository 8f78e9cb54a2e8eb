package com.amazon.dcp.framework;

import android.app.Application;

import com.amazon.dcp.kcpsdk.common.DynamicConfiguration;
import com.amazon.dcp.kcpsdk.common.Log;
import com.amazon.dcp.kcpsdk.common.SdkLogLevel;

/**
 * The configurator for the SDK Utils library, specifically:
 *  - the dynamic configuration library
 *  - the KCP SDK logging library
 *
 * On a debug build the SDK log level is set to debug and PII filtering is turned off.
 */
final class KCPSDKConfigurator implements FrameworkInit.Configurator
{
    @Override
    public void configure(final Application applicationContext) {
        // bridge dynamic config
        SettingsKCPSDKAdapter adapter = new SettingsKCPSDKAdapter();
        DynamicConfiguration.setStorage(adapter);

        // bridge logging
        KCPSDKLog log = new KCPSDKLog();
        Log.setLogOutput(log);
        if (DeviceInfoHolder.getInstance(applicationContext).getBuildType().isDebugBuild()) {
            Log.setLogLevel(SdkLogLevel.SdkLogLevelDebug);
            log.setShouldFilterPII(false);
        } else {
            Log.setLogLevel(SdkLogLevel.SdkLogLevelInfo);
        }
    }
}
