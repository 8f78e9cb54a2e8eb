package com.amazon.device.messaging;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.amazon.dcp.framework.RemoteConfigurationModule;
import com.amazon.device.messaging.service.ConfigurationSyncService;
import com.amazon.device.messaging.service.StageSwitchService;
import com.amazon.device.messaging.util.RemoteConfigHelper;

import localcloud.ConfigurationEndpoints;

import org.junit.Test;

/** The remote configuration: synced from the cloud, and switched to a stage's values. */
public class RemoteConfigurationTest extends ClientAppTestBase {

    @Test
    public void aSyncAfterTheCloudsConfigurationChangedChangesWhatTheProgramReads() throws Exception {
        ConfigurationEndpoints configuration = new ConfigurationEndpoints(mCloud);
        mCloud.pointHostsAt(mApplication, ConfigurationEndpoints.HOST);
        RemoteConfigHelper helper = new RemoteConfigHelper(RemoteConfigurationModule.initAndGetConfiguration(mApplication));
        assertEquals(60, helper.getInt("adm_retry_after", 60));

        configuration.put("adm_retry_after", 17);
        mServices.start(ConfigurationSyncService.class, new Intent(ConfigurationSyncService.ACTION_SYNC_CONFIG));
        assertTrue(runServicesUntil(() -> helper.getInt("adm_retry_after", 60) == 17));
    }

    @Test
    public void aStageSwitchAppliesThatStagesFile() throws Exception {
        mServices.start(StageSwitchService.class, new Intent().putExtra(StageSwitchService.EXTRA_STAGE, "BETA"));
        assertTrue(runServicesUntil(() -> !ConfigurationSyncService.isSyncEnabled(mApplication)));

        mServices.start(StageSwitchService.class, new Intent().putExtra(StageSwitchService.EXTRA_STAGE, "PROD"));
        assertTrue(runServicesUntil(() -> ConfigurationSyncService.isSyncEnabled(mApplication)));
    }
}
