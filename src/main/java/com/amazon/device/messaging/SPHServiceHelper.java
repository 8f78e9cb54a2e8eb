package com.amazon.device.messaging;

import com.amazon.device.messaging.util.metrics.MinervaMetricsReporter;
import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;

import com.amazon.dcp.kcpsdk.messaging.SPHParser;
import com.amazon.dcp.kcpsdk.messaging.SPHParserError;
import com.amazon.dcp.kcpsdk.messaging.SPHSchedule;
import com.amazon.dcp.kcpsdk.todo.PullReason;
import com.google.inject.Inject;
import com.google.inject.Provider;
import com.amazon.dcp.framework.AlarmManagerWrapper;
import com.amazon.dcp.framework.DCPLog;
import com.amazon.dcp.framework.FileHelpers;
import com.amazon.dcp.framework.PendingIntentFactory;
import com.amazon.dcp.framework.PendingIntentWrapper;
import com.amazon.dcp.messaging.MessagingHelper;
import com.amazon.dcp.messaging.Response;
import com.amazon.dcp.messaging.TodoV1Message;
import com.amazon.identity.auth.device.api.MAPAccountManager;
import org.apache.commons.io.FileUtils;

import java.io.File;
import java.io.IOException;
import java.util.Date;
import java.util.concurrent.TimeUnit;

public final class SPHServiceHelper {
    /** Written by the generated Dagger injector. */
    MinervaMetricsReporter mMinervaMetricsReporter;

    @Inject MAPAccountManager mAccountManager;
    @Inject AlarmManagerWrapper mAlarmManager;
    /**
     * A new parser is taken for each read, since the parse error is read back from the parser
     * object after parse.
     */
    @Inject private Provider<SPHParser> mParserProvider;
    @Inject TodoService mTodoService;
    @Inject PendingIntentFactory mPendingIntentFactory;
    @Inject Context mContext;
    @Inject DCPLog mLog;
    @Inject private MessagingMetrics mMetrics;

    static final String ACTION_SET = "SET";
    static final String ACTION_DOWNLOAD = "DOWNLOAD";


    @Inject
    SPHServiceHelper() {
        // DI
    }

    public void handleSetSPHTodoItem(final Intent intent) {
        mLog.i("Setting new SPH schedule.");
        TodoV1Message message = null;
        try {
            message = extractSPHTodoItemFromIntent(intent);
            // The schedule is written before it is parsed, so a schedule with format errors still
            // replaces the stored file. The ack with status 1 is sent only after the alarm step
            // succeeded.
            handleNewSPHSchedule(
                    message.getAccountId(), message.getTextValue());
            scheduleAlarm(message.getAccountId());
            MessagingHelper.respondTo(mContext, prepareAckResponseForMessage(message));
        } catch (final SPHServiceHelperException e) {
            // No response is sent for these failures, including a file write error after the
            // message was already built.
            mLog.e("Could not SET SPH Schedule because : %s", e.getMessage());
        } catch (final SPHScheduleFormatException e) {
            mLog.e("SPH Schedule had format errors: %s", e.getMessage());
            // Format errors come from parsing the stored schedule, and the Nack carries status
            // 102.
            if (message != null) {
                // We've at least extracted the Todo item so Nack it.
                MessagingHelper.respondTo(
                        mContext, prepareNAckResponseForMessage(message));
            }
        }
    }

    public void handleNewSPHSchedule(final Intent intent) {
        try {
            final String accountId = intent
                    .getStringExtra("com.amazon.dcp.messaging.ACCOUNT_ID");
            handleNewSPHSchedule(accountId, extractScheduleFromIntent(intent));
            scheduleAlarm(accountId);
        } catch (final SPHServiceHelperException e) {
            mLog.e("Cannot create a SPH Schedule because : %s", e.getMessage());
        } catch (final SPHScheduleFormatException e) {
            mLog.e("SPH Schedule had format errors: %s", e.getMessage());
        }
    }

    public void handleScheduledPhoneHome(final String accountId) {
        mLog.i("Initiating Scheduled Phone Home.");
        scheduledPhoneHome(accountId, true);
    }

    /**
     * For every account the account manager returns, the alarm is cancelled and then set again
     * from the stored file. Accounts without a file end with no alarm, and no fetch is started
     * here.
     */
    public void handlePeriodicCheck() {
        for (final String accountId : mAccountManager.getAccounts()) {
            cancelExistingAlarm(accountId);
            scheduledPhoneHome(accountId, false);
        }
    }

    private void handleNewSPHSchedule(final String accountId,
            final String sphStringSchedule)
            throws SPHServiceHelperException {
        // Cancelling first means that when the new schedule yields no next time, no alarm from the
        // old schedule stays armed.
        cancelExistingAlarm(accountId);
        saveToSPHFile(accountId, sphStringSchedule);
    }

    public void scheduledPhoneHome(final String accountId, final boolean wakeUpForCheck) {
        try {
            if (scheduleFileExists(accountId)) {
                scheduleAlarm(accountId);
                // Re-arming comes before the fetch, so a schedule that fails to parse also skips
                // the metric and the fetch. An account with no stored file gets neither.
                if (wakeUpForCheck) {
                    mMetrics.reportSphPhoneHome();
                    startMessagingService(accountId);
                }
            }
        } catch (final SPHServiceHelperException e) {
            mLog.e("Cannot schedule a SPH alarm because : %s", e.getMessage());
        } catch (final SPHScheduleFormatException e) {
            mLog.e("SPH Schedule had format errors: %s", e.getMessage());
        }
    }


    private PendingIntentWrapper prepareScheduledPhoneHomeIntent(final String accountId) {
        final Intent handleScheduledPhoneHomeIntent = new Intent(
                SPHService.HANDLE_SPH_PHONE_HOME_ACTION);
        handleScheduledPhoneHomeIntent.putExtra("com.amazon.dcp.messaging.ACCOUNT_ID", 
                accountId);
        // Extras are ignored when pending intents are matched, so the request code keeps each
        // account's alarm separate.
        return mPendingIntentFactory.getService(
                mContext, String.valueOf(accountId).hashCode(), handleScheduledPhoneHomeIntent, 0);

    }

    private Response prepareAckResponseForMessage(final TodoV1Message message) {
        return new Response(
                message.getId(), 1, "Received New Schedule");
    }

    private Response prepareNAckResponseForMessage(final TodoV1Message message) {
        return new Response(message.getId(),
                102,
                "SPH Schedule had format errors!");
    }



    private void scheduleAlarm(final String accountId) throws SPHServiceHelperException,
            SPHScheduleFormatException{
        final PendingIntentWrapper intent = prepareScheduledPhoneHomeIntent(accountId);
        
        // The value is read as seconds since the epoch: 1,700,000,000 becomes 1,700,000,000,000 ms
        // of wall-clock time for RTC_WAKEUP, which wakes the device. Zero or less, including the 0
        // returned when no file exists, sets nothing. Setting the same pending intent again
        // replaces its earlier alarm.
        final int nextScheduledTimeInSeconds = getNextScheduledTime(accountId);
        if (nextScheduledTimeInSeconds <= 0) {
            mLog.i("The SPHSchedule has no Items");
        } else {
            final Date alarmTime = new Date(TimeUnit.MILLISECONDS.convert(
                    nextScheduledTimeInSeconds, TimeUnit.SECONDS));
            mLog.i("Next scheduled phone home at : %s", alarmTime.toGMTString());
            mAlarmManager.set(AlarmManager.RTC_WAKEUP, TimeUnit.MILLISECONDS
                    .convert(nextScheduledTimeInSeconds, TimeUnit.SECONDS), intent);
        }
    }

    private int getNextScheduledTime(final String accountId) throws SPHServiceHelperException,
        SPHScheduleFormatException{
        // Read errors become SPHServiceHelperException, and any parser error other than none
        // becomes SPHScheduleFormatException, so callers can tell a storage problem from a bad
        // schedule.
        if (scheduleFileExists(accountId)) {
            String scheduleXML = null;
            try {
                scheduleXML = FileHelpers.readAll(getScheduleFile(accountId));
                final SPHParser parser = mParserProvider.get();
                final SPHSchedule schedule = parser.parse(scheduleXML);
                if(parser.getParseError() != SPHParserError.SPHParserErrorNone) {
                    throw new SPHScheduleFormatException("Could not parse SPH schedule because : " +
                            parser.getParseError().name()) ;
                }
                return schedule.getNextScheduledTime();
            } catch (final IOException e) {
                throw new SPHServiceHelperException(
                        "Could not read SPH Schedule from file because : " + e.getMessage()) ;
            }
           
        } else {
            mLog.e("SPH Schedule does not exist");
            return 0;
        }
    }

    private String extractScheduleFromIntent(final Intent intent) {
        return intent.getStringExtra(SPHService.EXTRA_SPH_SCHEDULE_XML);
    }

    void cancelExistingAlarm(final String accountId) {
        mAlarmManager.cancel(prepareScheduledPhoneHomeIntent(accountId));
    }

    private void startMessagingService(final String accountId) {
        mTodoService.startTodoService(mContext,
                "com.amazon.device.messaging.ACTION_FETCH_TODOV2", accountId, PullReason.PullReasonScheduled);
    }

    private void saveToSPHFile(final String accountId, final String scheduleXML)
            throws SPHServiceHelperException {
        try {
            // The whole file is overwritten, so only the latest schedule per account is kept.
            FileUtils.writeStringToFile(getScheduleFile(accountId), scheduleXML);
        } catch (final IOException e) {
            throw new SPHServiceHelperException("Failed to store SPH schedule to File because : " +
                    e.getMessage());
        }
    }

    private boolean scheduleFileExists(final String accountId) {
        return getScheduleFile(accountId).exists();
    }

    private File getScheduleFile(final String accountId) {
        // A null account id gives "sph-schedule-null.xml", and the alarm request code is likewise
        // taken from the string "null".
        return new File(mContext.getFilesDir(),
                String.format("sph-schedule-%s.xml", accountId));
    }

    private static class SPHServiceHelperException extends Exception {
        public SPHServiceHelperException(final String string) {
            super(string);
        }
    }

    private static class SPHScheduleFormatException extends Exception {
        public SPHScheduleFormatException(final String string) {
            super(string);
        }
    }

    private TodoV1Message extractSPHTodoItemFromIntent(final Intent intent) 
            throws SPHServiceHelperException {
        final TodoV1Message message = TodoV1Message.constructMessageFromIntent(intent);
        if (message == null) {
            throw new SPHServiceHelperException("Could not construct TodoV1Message");
        }
        return message;
    }
}
