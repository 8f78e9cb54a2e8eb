/*
 * Turns system broadcasts into service intents that carry an action and a pull reason, then
 * handles each intent on the service's worker thread. Boot leads to a full scheduler setup, a
 * user-foreground broadcast to a user switch, and connectivity or any other broadcast to a
 * scheduler refresh, with connectivity changes logged and counted first. A user switch then pulls
 * the active account at once. Every other intent runs the scheduler's per-account check, active
 * account first and then each other account, so each pull still needs a connection and enough time
 * since that account's last one.
 */
package com.amazon.device.messaging;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import com.amazon.dcp.kcpsdk.todo.PullReason;
import com.google.inject.Inject;
import com.google.inject.Key;
import com.amazon.dcp.framework.AmazonIntentService;
import com.amazon.dcp.framework.DCPLog;
import com.amazon.dcp.framework.GuiceServiceHelper;
import com.amazon.dcp.framework.legacy.StringUtils;
import com.amazon.identity.auth.device.api.MAPAccountManager;
import com.amazon.roboguice.util.RoboContext;

import java.util.Map;

/**
 * Intent Service which sets up or refreshes the message processing scheduler
 * and pulls messages for the accounts.
 */
public class MessageProcessingSchedulerService extends AmazonIntentService implements RoboContext {

    public static final String INTENT_ACTION_SETUP_SCHEDULER = "com.amazon.dcp.messaging.action.SETUP_SCHEDULER";
    public static final String INTENT_ACTION_REFRESH_SCHEDULER = "com.amazon.dcp.messaging.action.REFRESH_SCHEDULER";
    public static final String INTENT_ACTION_CONNECTIVITY_CHANGE = "com.amazon.dcp.messaging.action.CONNECTIVITY_CHANGE";
    public static final String INTENT_ACTION_USER_SWITCH = "com.amazon.dcp.messaging.action.USER_SWITCH";

    /**
     * Receives scheduled wakeups, network startups and sets up the scheduler if
     * needed
     *
     *
     */
    public static class MessageProcessingSchedulerReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(final Context context, final Intent intent) {

            // Create the pull intent
            final Intent pullIntent = new Intent();

            // Determine the pull action
            if (intent.getAction().compareTo(Intent.ACTION_BOOT_COMPLETED) == 0) {
                // Setup rearms the alarm with the stored interval, or the one-day default when
                // none is stored.
                pullIntent.setAction(MessageProcessingSchedulerService.INTENT_ACTION_SETUP_SCHEDULER);
            } else if (intent.getAction().compareTo(ConnectivityManager.CONNECTIVITY_ACTION) == 0) {
                pullIntent
                        .setAction(MessageProcessingSchedulerService.INTENT_ACTION_CONNECTIVITY_CHANGE);
            } else if (intent.getAction().compareTo("android.intent.action.USER_FOREGROUND_MANIFEST") == 0) {
                pullIntent.setAction(MessageProcessingSchedulerService.INTENT_ACTION_USER_SWITCH);
            } else {
                // Any action not matched above lands here, so an unexpected broadcast still
                // refreshes the schedule and polls.
                pullIntent.setAction(MessageProcessingSchedulerService.INTENT_ACTION_REFRESH_SCHEDULER);
            }

            // Determine the pull reason
            if (intent.getAction().compareTo(ConnectivityManager.CONNECTIVITY_ACTION) == 0) {
                pullIntent.putExtra("com.amazon.dcp.messaging.PULL_REASON", PullReason.PullReasonNetworkStartup);
            } else {
                // Only connectivity broadcasts are tagged as network startup; boot, user switch
                // and all other broadcasts count as a poll.
                pullIntent.putExtra("com.amazon.dcp.messaging.PULL_REASON", PullReason.PullReasonPoll);
            }

            // Launch the service
            pullIntent.setClass(context, MessageProcessingSchedulerService.class);
            context.startService(pullIntent);

        }
    }

    /**
     * Receives the persistence alarm and causes a pull
     *
     *
     */
    public static class PersistenceReceiver extends BroadcastReceiver {

        @Override  
        public void onReceive(final Context context, final Intent intent) {
            // The incoming action is ignored: every broadcast here becomes a refresh tagged as a
            // poll.
            final Intent pullIntent = new Intent(
                    MessageProcessingSchedulerService.INTENT_ACTION_REFRESH_SCHEDULER);
            pullIntent.putExtra("com.amazon.dcp.messaging.PULL_REASON", PullReason.PullReasonPoll);
            pullIntent.setClass(context, MessageProcessingSchedulerService.class);
            context.startService(pullIntent);
        }
    }

    @Inject
    DCPLog mLog;

    @Inject
    MessageProcessingScheduler mScheduler;

    @Inject
    TodoService mTodoService;

    @Inject
    MAPAccountManager mAccountManager;

    private Context mContext;

    /**
     * The helper is bound to this service at construction; its onCreate and onDestroy calls
     * bracket the service's own lifecycle below.
     */
    private final GuiceServiceHelper mInjectionHelper = MessagingGuiceHelper.createServiceHelper(this);

    public MessageProcessingSchedulerService() {
        super(MessageProcessingSchedulerService.class.getName());
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Must run before mLog is touched on the next line, since the injected fields are used
        // from here on.
        mInjectionHelper.onCreate();
        mLog.pushTag("ADM");
        // The application context is kept so the scheduler's preferences and AlarmManager calls
        // use a context that outlives this service instance.
        mContext = getApplicationContext();
    }

    @Override
    protected void protectedOnHandleIntent(final Intent intent) {

        // Handle scheduler action
        if (MessageProcessingSchedulerService.INTENT_ACTION_SETUP_SCHEDULER.compareTo(intent
                .getAction()) == 0) {
            mScheduler.setupScheduler(mContext);
        } else {
            if (MessageProcessingSchedulerService.INTENT_ACTION_CONNECTIVITY_CHANGE
                    .compareTo(intent.getAction()) == 0) {
                // Falls through to the refresh below, like every action other than setup.
                mScheduler.handleConnectivityChange(mContext);
            }
            // The refresh rearms the alarm only when the configured interval differs from the
            // stored one or nothing is stored yet.
            mScheduler.refreshScheduler(mContext);
        }

        // Read the reason for this pull
        final PullReason pullReason = (PullReason) intent
                .getSerializableExtra("com.amazon.dcp.messaging.PULL_REASON");
        final String activeUser = mAccountManager.getAccount();

        // On user switch events, pull only the active user without the time check
        if (MessageProcessingSchedulerService.INTENT_ACTION_USER_SWITCH.compareTo(intent
                .getAction()) == 0) {
            // This bypasses the connection check and the minimum-interval check and does not
            // record a last processing time.
            mTodoService.pullMessages(mContext, activeUser, pullReason);
        }
        // On any other events, pull active account first
        // then pull other connected accounts
        else {
            mScheduler.checkForUpdateIfRequired(mContext, activeUser, pullReason);

            for (final String account : mAccountManager.getAccounts()) {
                // The active account is skipped here because it was checked just above; had it
                // been pulled at time T, its stored time is now T and a second check would fail
                // anyway.
                if (!StringUtils.equals(activeUser, account)) {
                    mScheduler.checkForUpdateIfRequired(mContext, account, pullReason);
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        // Teardown mirrors onCreate: the helper is released before the superclass.
        mInjectionHelper.onDestroy();
        super.onDestroy();
    }

    @Override
    public Map<Key<?>, Object> getScopedObjectMap() {
        return mInjectionHelper.getScopedObjectMap();
    }
}
