package com.amazon.device.messaging;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.AlarmManager;
import android.app.job.JobInfo;
import android.app.job.JobParameters;
import android.app.job.JobScheduler;
import android.app.job.JobService;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.os.PersistableBundle;

import com.amazon.dcp.framework.ServicePersistenceHelper;
import com.amazon.device.messaging.push.TPHService;
import com.amazon.device.messaging.service.ConfigurationSyncJobService;
import com.amazon.device.messaging.service.ConfigurationSyncService;
import com.amazon.device.messaging.service.OdotJobService;
import com.amazon.device.messaging.service.SPHJobService;
import com.amazon.identity.auth.device.api.MAPAccountManager;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.apache.commons.io.FileUtils;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlarmManager;

/** What boot, the system's jobs and a package replacement start. */
public class BootAndJobServicesTest extends ClientAppTestBase {

    /** Each service started (its class and action) while the main thread runs, until the expected ones are. */
    private List<String> startedUntil(String... expected) throws InterruptedException {
        List<String> started = new ArrayList<String>();
        int i = 0;
        do {
            shadowOf(Looper.getMainLooper()).idle();
            Intent next;
            while ((next = mServices.nextStarted()) != null) {
                started.add(mServices.resolve(next) + " " + next.getAction());
            }
            Thread.sleep(10);
        } while (++i < 500 && !started.containsAll(Arrays.asList(expected)));
        return started;
    }

    /**
     * Delivers the broadcast to each receiver that the manifest registers for it, as the system
     * does; Robolectric's own delivery leaves out the filters' data.
     */
    private void deliver(Intent broadcast) throws Exception {
        for (ResolveInfo info : mApplication.getPackageManager().queryBroadcastReceivers(broadcast, 0)) {
            ((BroadcastReceiver) Class.forName(info.activityInfo.name).newInstance()).onReceive(mApplication,
                    new Intent(broadcast));
        }
    }

    /** Runs the job as the system does, with the extras that it was scheduled with. */
    private void runJob(Class<? extends JobService> job, PersistableBundle extras) {
        Robolectric.buildService(job).create().get().onStartJob(
                new JobParameters(null, null, 1, extras, null, null, 0, false, false, false, null, null, null));
    }

    private static String flush() {
        return OdotService.class.getName() + " com.amazon.dcp.messaging.action.SCHEDULE_FLUSH";
    }

    @Test
    public void bootStartsTheDispatcherAndTheFlushAndItsJobAlsoTheSyncAndThePeriodicCheck() throws Exception {
        shadowOf(mApplication).clearStartedServices();
        new LifecycleEventService.LifecycleEventReceiver().onReceive(mApplication, new Intent(Intent.ACTION_BOOT_COMPLETED));
        shadowOf(Looper.getMainLooper()).idle();
        mServices.start(LifecycleEventService.class, nextStartedService(LifecycleEventService.class));
        List<String> started = startedUntil(flush(),
                MessageDispatcherService.class.getName() + " " + MessageDispatcherService.ACTION_START_SERVICE);
        assertEquals(started.toString(), 2, started.size());

        new EspressoShotBootService.EspressoShotBootReceiver().onReceive(mApplication,
                new Intent(Intent.ACTION_BOOT_COMPLETED));
        shadowOf(Looper.getMainLooper()).idle();
        JobInfo job = shadowOf(mApplication.getSystemService(JobScheduler.class))
                .getPendingJob(EspressoShotBootService.ESPRESSO_SHOT_SERVICE_JOB_ID);
        assertEquals(EspressoShotBootService.class.getName(), job.getService().getClassName());
        runJob(EspressoShotBootService.class, job.getExtras());
        assertEquals(Arrays.asList(flush(),
                ConfigurationSyncService.class.getName() + " " + ConfigurationSyncService.ACTION_SYNC_CONFIG,
                SPHService.class.getName() + " " + LifecycleEventHelper.HANDLE_PERIODIC_CHECK), startedUntil());
    }

    @Test
    public void eachJobStartsItsWorkWithTheJobsExtras() throws Exception {
        shadowOf(mApplication).clearStartedServices();
        PersistableBundle extras = new PersistableBundle();
        extras.putString("com.amazon.dcp.messaging.ACCOUNT_ID", "customer");
        extras.putInt(ConfigurationSyncService.EXTRA_RETRY_ATTEMPT, 2);
        runJob(OdotJobService.class, extras);
        runJob(SPHJobService.class, extras);
        runJob(ConfigurationSyncJobService.class, extras);

        assertEquals(OdotService.class.getName(), nextStartedService(OdotService.class).getComponent().getClassName());
        Intent phoneHome = nextStartedService(SPHService.class);
        assertEquals(SPHService.getSPHIntent().getAction(), phoneHome.getAction());
        assertEquals("customer", phoneHome.getStringExtra("com.amazon.dcp.messaging.ACCOUNT_ID"));
        assertEquals(2, nextStartedService(ConfigurationSyncService.class)
                .getIntExtra(ConfigurationSyncService.EXTRA_RETRY_ATTEMPT, -1));
    }

    /** The accounts that a phone home alarm is set for. */
    private Set<String> phoneHomeAlarmAccounts() {
        Set<String> accounts = new HashSet<String>();
        for (ShadowAlarmManager.ScheduledAlarm alarm : shadowOf(mApplication.getSystemService(AlarmManager.class))
                .getScheduledAlarms()) {
            Intent intent = shadowOf(alarm.operation).getSavedIntent();
            if (SPHService.HANDLE_SPH_PHONE_HOME_ACTION.equals(intent.getAction())) {
                accounts.add(intent.getStringExtra("com.amazon.dcp.messaging.ACCOUNT_ID"));
            }
        }
        return accounts;
    }

    @Test
    public void thePeriodicCheckSetsAPhoneHomeAlarmForEachAccountWithASchedule() throws Exception {
        shadowOf(AccountManager.get(mApplication)).addAccount(new Account("other", MAPAccountManager.ACCOUNT_TYPE));
        for (String account : new String[] {"customer", "other"}) {
            FileUtils.writeStringToFile(new File(mApplication.getFilesDir(), "sph-schedule-" + account + ".xml"),
                    "<SPH_Schedule version=\"1.0\"><item><day>15</day><time>10:30</time></item></SPH_Schedule>");
        }
        mServices.start(SPHService.class, new Intent(SPHService.HANDLE_PERIODIC_CHECK));
        assertTrue(runServicesUntil(() -> phoneHomeAlarmAccounts().size() == 2));
        assertEquals(new HashSet<String>(Arrays.asList("customer", "other")), phoneHomeAlarmAccounts());
    }

    @Test
    public void aReplacedPackageHasItsPersistentServicesWokenUp() throws Exception {
        shadowOf(mApplication).clearStartedServices();
        deliver(new Intent(Intent.ACTION_PACKAGE_REPLACED, Uri.parse("package:" + mApplication.getPackageName())));
        List<String> started = startedUntil(
                MessageProcessingSchedulerService.class.getName() + " "
                        + MessageProcessingSchedulerService.INTENT_ACTION_REFRESH_SCHEDULER,
                TPHService.class.getName() + " com.amazon.dcp.tph.action.TPH_KEEP_ALIVE");
        assertEquals(started.toString(), 2, started.size());

        // Another package's services are woken in that package.
        shadowOf(mApplication).clearBroadcastIntents();
        deliver(new Intent(Intent.ACTION_PACKAGE_REPLACED, Uri.parse("package:" + CLIENT)));
        Intent wake = lastBroadcastTo(CLIENT);
        assertEquals(ServicePersistenceHelper.ACTION_STAY_ALIVE, wake.getAction());
    }
}
