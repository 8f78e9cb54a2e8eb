package com.amazon.device.messaging;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;

import com.amazon.adm.server.ADMSender;
import com.amazon.adm.server.Message;
import com.amazon.dcp.settings.SettingsCache;
import com.amazon.device.messaging.service.TodoJobService;

import java.time.Duration;
import java.util.concurrent.TimeUnit;

import localcloud.MessageEndpoints;
import localcloud.TodoV1Endpoints;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowSystemClock;

/** The processing scheduler: its alarm, and pulls only once the time between processings has passed. */
public class ProcessingSchedulerTest extends ClientAppTestBase {

    @Before
    public void serveMessages() throws Exception {
        new MessageEndpoints(mCloud, mRegistrations);
        new TodoV1Endpoints(mCloud);
        mCloud.pointHostsAt(mApplication, "api.amazon.com", "todo-ta-g7g.amazon.com");
    }

    /** Runs the scheduler service with the intent that started it, until it has handled it. */
    private void runScheduler() throws Exception {
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = nextStartedService(MessageProcessingSchedulerService.class);
        MessageProcessingSchedulerService scheduler = mServices.start(MessageProcessingSchedulerService.class, started);
        int handled = shadowOf(scheduler).getStopSelfId();
        assertTrue(runServicesUntil(() -> shadowOf(scheduler).getStopSelfId() > handled));
    }

    @Test
    public void bootSetsTheAlarmAndAPullOnceTheTimeHasPassedHandsTheAppItsMessage() throws Exception {
        String id = registerClient();
        // The device has been up for longer than the alarm's interval.
        ShadowSystemClock.advanceBy(Duration.ofDays(2));
        shadowOf(mApplication).clearStartedServices();
        new MessageProcessingSchedulerService.MessageProcessingSchedulerReceiver().onReceive(mApplication,
                new Intent(Intent.ACTION_BOOT_COMPLETED));
        runScheduler();
        assertEquals(TimeUnit.DAYS.toMillis(1), alarmFor(MessageProcessingScheduler.INTENT_ACTION).interval);
        // The first alarm comes one interval from now, not from boot.
        assertTrue(alarmFor(MessageProcessingScheduler.INTENT_ACTION).triggerAtTime > SystemClock.elapsedRealtime());
        // A device that has not processed yet pulls at once.
        assertNotNull(nextStartedService(TodoService.class));

        new ADMSender("client-id", "client-secret").send(new Message.Builder().addData("greeting", "later").build(), id, 1);
        // The alarm comes before a day has passed: nothing is fetched.
        shadowOf(mApplication).clearStartedServices();
        alarmFor(MessageProcessingScheduler.INTENT_ACTION).operation.send();
        runScheduler();
        assertNull(nextStartedService(TodoService.class));

        // Once the time between processings has passed, the job pulls and the app gets its message.
        mApplication.getSharedPreferences(SettingsCache.SETTINGS_FILE_NAME, Context.MODE_PRIVATE).edit()
                .putLong("time.between.processing.ms", 1).commit();
        Thread.sleep(5);
        shadowOf(mApplication).clearBroadcastIntents();
        Robolectric.buildService(TodoJobService.class).create().get().onStartJob(null);
        assertTrue(runServicesUntil(() -> lastBroadcastTo(CLIENT) != null, MessageProcessingSchedulerService.class,
                TodoService.class, MessageDispatcherService.class));
        assertEquals("later", lastBroadcastTo(CLIENT).getStringExtra("greeting"));
    }
}
