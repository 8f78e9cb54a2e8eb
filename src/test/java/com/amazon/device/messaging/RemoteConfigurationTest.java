package com.amazon.device.messaging;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.amazon.dcp.framework.RemoteConfigurationModule;
import com.amazon.device.messaging.service.ConfigurationSyncService;
import com.amazon.device.messaging.service.StageSwitchService;
import com.amazon.device.messaging.util.RemoteConfigHelper;

import java.util.function.BooleanSupplier;

import localcloud.ConfigurationEndpoints;

import org.junit.Test;

/** The remote configuration: synced from the cloud, and switched to a stage's values. */
public class RemoteConfigurationTest extends ClientAppTestBase {

    private static boolean await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        return condition.getAsBoolean();
    }

    @Test
    public void aSyncAfterTheCloudsConfigurationChangedChangesWhatTheProgramReads() throws Exception {
        ConfigurationEndpoints configuration = new ConfigurationEndpoints(mCloud);
        mCloud.pointHostsAt(mApplication, ConfigurationEndpoints.HOST);
        RemoteConfigHelper helper = new RemoteConfigHelper(RemoteConfigurationModule.initAndGetConfiguration(mApplication));
        assertEquals(60, helper.getInt("adm_retry_after", 60));

        configuration.put("adm_retry_after", 17);
        mServices.start(ConfigurationSyncService.class, new Intent(ConfigurationSyncService.ACTION_SYNC_CONFIG));
        assertTrue(await(() -> helper.getInt("adm_retry_after", 60) == 17));
    }

    @Test
    public void aStageSwitchAppliesThatStagesFile() throws Exception {
        mServices.start(StageSwitchService.class, new Intent().putExtra(StageSwitchService.EXTRA_STAGE, "BETA"));
        assertTrue(await(() -> !ConfigurationSyncService.isSyncEnabled(mApplication)));

        mServices.start(StageSwitchService.class, new Intent().putExtra(StageSwitchService.EXTRA_STAGE, "PROD"));
        assertTrue(await(() -> ConfigurationSyncService.isSyncEnabled(mApplication)));
    }
}
