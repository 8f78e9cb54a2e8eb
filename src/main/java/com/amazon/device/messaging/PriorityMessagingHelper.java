package com.amazon.device.messaging;

import android.app.usage.UsageStatsManager;
import android.content.ContentProviderClient;
import android.content.ContentValues;
import android.content.Context;
import android.os.Bundle;
import android.os.RemoteException;
import android.util.Log;

import com.amazon.dcp.messaging.Priority;
import com.amazon.device.messaging.daggerComponent.DaggerAndroidComponent;
import com.amazon.device.messaging.util.RemoteConfigHelper;
import com.amazon.device.messaging.util.metrics.MetricEventWrapper;
import com.amazon.device.messaging.util.metrics.MinervaMetricsReporter;

import javax.inject.Inject;

/**
 * This class is used for throttling the number of high priority messages and allowlisting an app temporarily.
 */
public class PriorityMessagingHelper {

    private static final String LOGTAG = "PriorityMessaging";

    private static final String PRIORITY_MESSAGING_METRIC_ID = "q595/2/03330400";
    private static final String ATTRIBUTE_TOPIC = "Topic";
    private static final String ATTRIBUTE_HIGH_PRIORITY_MESSAGES_RECEIVED = "HighPriorityMessages";
    private static final String ATTRIBUTE_HIGH_PRIORITY_MESSAGES_THROTTLED = "ThrottledMessages";
    private static final String ATTRIBUTE_HIGH_PRIORITY_MESSAGES_THROTTLED_DUE_TO_FREQUENT_BUCKET = "ThrottledMessages.StandbyBucketFrequent";
    private static final String ATTRIBUTE_HIGH_PRIORITY_MESSAGES_THROTTLED_DUE_TO_RARE_BUCKET = "ThrottledMessages.StandbyBucketRare";

    @Inject
    RemoteConfigHelper mRemoteConfigHelper;

    @Inject
    PowerSupportWrapper mPowerSupportWrapper;

    @Inject
    MinervaMetricsReporter mMinervaMetricsReporter;

    /**
     * The constructor injects through the component, so the fields are set even when the helper is
     * created with new.
     */
    public PriorityMessagingHelper() {
        DaggerAndroidComponent.getComponent().inject(this);
    }

    /**
     * This method checks whether a high priority message should be passed on based on the throttling limits.
     * If the high priority message is under the throttling limit, the package name is allowlisted.
     * A metric is recorded for every high priority message received.
     * @param packageName Package name of the application receiving the message
     * @param priority Priority for the message
     * @param context Context used by the content provider to access delivered priority messages.
     * @param topic Topic of the message
     * @return true if the the message should go through, false if it should be throttled.
     */
    public boolean checkThrottlingAndAllow(String packageName,
                                           Priority priority,
                                           Context context,
                                           String topic) {
        boolean messageAllowed = false;
        // Any priority other than HIGH, or a wrapper that reports itself unavailable, returns
        // false at once. In that case nothing is counted, nothing is allowlisted and no metric is
        // recorded.
        if(Priority.HIGH == priority && mPowerSupportWrapper.isAvailable()) {
            //If a high priority message is received.

            Log.i(LOGTAG,"Received a high priority message");

            //See if this message is allowed based on a throttling limit.
            boolean isUnderThrottleLimit = underThrottlingLimit(packageName, topic, context);

            //If this message is under throttling limit, allowlist it temporarily.
            if(isUnderThrottleLimit) {
                // The app is allowlisted for 30000 ms (30 seconds) whenever it is under the limit.
                // This happens whatever the standby check below then decides.
                mPowerSupportWrapper.allowlistAppTemporarily(packageName,
                        30000L);
            }

            //Then check if this app is in a network restricted standby bucket
            boolean canNetwork = isInRestrictedNetworkBucket(packageName);

            //Record a metric for the received high priority message.
            recordBaseAndTopicLevelMetrics(ATTRIBUTE_HIGH_PRIORITY_MESSAGES_RECEIVED, topic);

            //Check if the app is in a restricted bucket and this message is under throttle limit.
            if(isUnderThrottleLimit && canNetwork) {

                //Message did not exceed throttling limits - Deliver it!
                messageAllowed = true;
            }
        }
        // This method does not record the message in the throttling table. It only counts toward
        // later limits once insertMessageInDB is called for it.
        return messageAllowed;
    }

    /**
     * A message is allowed to go through if it is under the throttling limit, else it is throttled.
     *
     * The throttling limit for acceptable messages are different for "Rare" and "WorkingSet"/"Frequent" buckets.
     * By default "Rare" buckets limits are smaller than "WorkingSet"/"Frequent" limits.
     *
     * Exact count for messages received in the throttling time window are obtained and compared against the appropriate limit.
     */
    private boolean underThrottlingLimit(String packageName,
                                         String topic,
                                         Context context) {
        //Find the limit for when app is in Rare bucket.
        int rareBucketLimit = mRemoteConfigHelper.getInt("rare_bucket_limit",
                5);

        //Find the limit for when app is in Frequent or Working Set bucket
        int frequentBucketLimit = mRemoteConfigHelper.getInt("frequent_bucket_limit",
                10);

        //Either specify the limit for this message to "Working set/Frequent" limit or "Rare" limit
        int bucket = mPowerSupportWrapper.getAppStandbyBucket(packageName);
        // The count is per topic, across every package that shares it. The query deletes rows
        // older than 24 hours first, so only the last day is counted.
        int numMessagesInMapForTopic = queryCountOfPriorityMessagesInTopic(topic, context);

        // Standby buckets grow in value as they become more restricted (ACTIVE 10, WORKING_SET 20,
        // FREQUENT 30, RARE 40), so the RARE branch must come first. With the defaults, 5 stored
        // messages already throttle a RARE app, while a FREQUENT app is throttled only at 10.
        // Buckets below FREQUENT are never throttled here.
        if (bucket >= UsageStatsManager.STANDBY_BUCKET_RARE && numMessagesInMapForTopic >= rareBucketLimit) {
            recordBaseAndTopicLevelMetrics(ATTRIBUTE_HIGH_PRIORITY_MESSAGES_THROTTLED, topic);
            recordBaseAndTopicLevelMetrics(ATTRIBUTE_HIGH_PRIORITY_MESSAGES_THROTTLED_DUE_TO_RARE_BUCKET, topic);
            return false;
        } else if(bucket >= UsageStatsManager.STANDBY_BUCKET_FREQUENT && numMessagesInMapForTopic >= frequentBucketLimit) {
            recordBaseAndTopicLevelMetrics(ATTRIBUTE_HIGH_PRIORITY_MESSAGES_THROTTLED, topic);
            recordBaseAndTopicLevelMetrics(ATTRIBUTE_HIGH_PRIORITY_MESSAGES_THROTTLED_DUE_TO_FREQUENT_BUCKET, topic);
            return false;
        }
        return true;
    }

    /**
     * Returns true if the standby bucket is above FREQUENT.
     * Not called if mPowerSupportWrapper is not available
     */
    private boolean isInRestrictedNetworkBucket(String packageName) {
        int bucket = mPowerSupportWrapper.getAppStandbyBucket(packageName);
        boolean ret = bucket > UsageStatsManager.STANDBY_BUCKET_FREQUENT;

        return ret;
    }

    /**
     * Query the content provider to obtain the number of priority messages received by the package during limit time window.
     * Also deletes older messages.
     */
    private int queryCountOfPriorityMessagesInTopic(String topic, Context context) {
        //Query the table for number of messages in this topic
        ContentProviderClient client = context.getContentResolver()
                .acquireContentProviderClient(PriorityMessageThrottlingDbHelper.PriorityMessageThrottlingContract.TABLE_URI);
        // Deleting before counting keeps rows older than 24 hours out of the count. On a
        // RemoteException the method returns 0, so the message is treated as under the limit.
        try {
            //Clean up old messages from the database , before deciding to throttle.
            //This ensures that "stale" messages do not count against high priority messages received.
            client.call(PriorityMessageThrottlingProvider.METHOD_DELETE, null, null);

            //Get the message count
            Bundle result = client.call(PriorityMessageThrottlingProvider.METHOD_COUNT, topic, null);
            return result.getInt("count");
        } catch (RemoteException e) {
            Log.e(LOGTAG, "Got remote exception when trying to insert message into throttling DB" + e);
        } finally {
            // Releasing in finally frees the client on both the success path and the exception
            // path.
            client.release();
        }
        return 0;
    }

    /**
     * Insert a message receipt into the DB for counting against limits and diagnostics purposes.
     */
    public void insertMessageInDB(String topic, String messageId, Context context) {
        ContentProviderClient client = context.getContentResolver()
                .acquireContentProviderClient(PriorityMessageThrottlingDbHelper.PriorityMessageThrottlingContract.TABLE_URI);
        // If no provider answers TABLE_URI, the insert is skipped without any log. The timestamp
        // is left out so that the table default records the arrival time.
        if (client != null) {
            ContentValues values = new ContentValues();
            values.put(PriorityMessageThrottlingDbHelper.PriorityMessageThrottlingContract.MESSAGE_ID, messageId);
            values.put(PriorityMessageThrottlingDbHelper.PriorityMessageThrottlingContract.MESSAGE_TOPIC, topic);

            try {
                client.insert(PriorityMessageThrottlingDbHelper.PriorityMessageThrottlingContract.TABLE_URI, values);
            } catch (RemoteException e) {
                Log.e(LOGTAG, "Got remote exception when trying to insert message into throttling DB", e);
            } finally {
                client.release();
            }
        }
    }

    /**
     * Records metrics for counting against total priority messages received and throttling limits across all topics.
     * Records metrics for counting against topic specific counts
     */
    private void recordBaseAndTopicLevelMetrics(String metric, String topic) {
        // Each call records one event with a count of 1 under the given attribute, tagged with the
        // topic. One throttled message produces three events: throttled, bucket-specific and
        // received.
        MetricEventWrapper metricEvent = mMinervaMetricsReporter
                .createMetricEvent(PRIORITY_MESSAGING_METRIC_ID, LOGTAG);
        metricEvent.add(metric, 1L);
        metricEvent.add(ATTRIBUTE_TOPIC, topic);
        metricEvent.record();
    }
}
