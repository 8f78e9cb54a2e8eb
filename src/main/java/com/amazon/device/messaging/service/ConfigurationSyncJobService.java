/*
 * JobScheduler entry point that copies its job's retry count into a start request for
 * ConfigurationSyncService and ends the job at once, leaving the sync to that service.
 */
package com.amazon.device.messaging.service;

import android.app.job.JobParameters;
import android.app.job.JobService;
import android.content.Intent;

public class ConfigurationSyncJobService extends JobService {

    @Override
    public boolean onStartJob(final JobParameters params) {
        final Intent intent = new Intent(ConfigurationSyncService.ACTION_SYNC_CONFIG);
        intent.setClass(this, ConfigurationSyncService.class);
        intent.putExtra(ConfigurationSyncService.EXTRA_RETRY_ATTEMPT,
                params.getExtras().getInt(ConfigurationSyncService.EXTRA_RETRY_ATTEMPT));
        startService(intent);
        // False reports the job finished; nothing keeps running for it.
        return false;
    }

    @Override
    public boolean onStopJob(final JobParameters params) {
        return true;
    }

}
