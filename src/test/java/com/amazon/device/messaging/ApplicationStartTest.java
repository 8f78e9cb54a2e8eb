package com.amazon.device.messaging;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;

import com.amazon.dcp.framework.DeviceInfo;
import com.amazon.dcp.framework.DeviceInfoHolder;
import com.amazon.dcp.kcpsdk.common.DynamicConfiguration;
import com.amazon.dcp.kcpsdk.common.Log;
import com.amazon.dcp.kcpsdk.common.SdkLogLevel;
import com.amazon.dcp.settings.SettingLong;
import com.amazon.dcp.settings.SettingsCache;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ApplicationStartTest {
    private final Application mApplication = RuntimeEnvironment.getApplication();

    @Test
    public void applicationFromTheManifestRunsEveryConfigurator() {
        assertTrue(mApplication instanceof MessagingApplication);

        // Settings answer from the application's store, and the SDK reads them through its adapter.
        mApplication.getSharedPreferences(SettingsCache.SETTINGS_FILE_NAME, Context.MODE_PRIVATE).edit()
                .putLong("start.test.interval", 42L).putInt("start.test.count", 7).commit();
        assertEquals(42L, new SettingLong("start.test.interval", 0).getValue());
        assertEquals(7, DynamicConfiguration.getInt("start.test.count", 0));

        // The SDK log is set for a release build, and device info is that of the device.
        assertEquals(SdkLogLevel.SdkLogLevelInfo, Log.getLogLevel());
        DeviceInfo deviceInfo = DeviceInfoHolder.getInstance(mApplication);
        assertEquals(DeviceInfo.BuildType.User, deviceInfo.getBuildType());
        assertNotNull(deviceInfo.getDeviceType());
        assertNotNull(deviceInfo.getDeviceSerialNumber());
    }
}
