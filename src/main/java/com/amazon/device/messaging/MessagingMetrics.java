/*
 * Turns messaging events (fetches, dispatches, queueing, flushes, connectivity, registration,
 * wakeful broadcasts and dropped messages) into counter increments on an injected
 * MetricsCollector. Many event methods pick a static identifier built by generateMetric under the
 * "DCP"/"Messaging" group and go through one of three private wrappers, attaching string
 * dimensions, an integer extras map or a string state map. The wakeful-broadcast methods use such
 * identifiers but call the collector directly. The latency, dedupe and drop reporters build
 * identifiers under "DCP"/"ADM" instead. The nested enums and the two static name-mapping helpers
 * supply dimension text, so enum constant names become part of reported metrics.
 */
package com.amazon.device.messaging;

import com.amazon.dcp.kcpsdk.todo.PullReason;
import com.google.inject.Inject;
import com.amazon.dcp.framework.DCPSingleton;
import com.amazon.dcp.messaging.Message;
import com.amazon.dcp.metrics.legacy.MetricIdentifier;
import com.amazon.dcp.metrics.legacy.MetricsCollector;

import java.util.HashMap;
import java.util.Map;

/**
 * Has no public constructor; instances come from the injector, which fills mCollector by field
 * injection after construction, and every reporting method depends on that field.
 */
@DCPSingleton
public final class MessagingMetrics
{
    /**
     * Built with the constructor that takes no level and under the ADM group rather than through
     * generateMetric, so these two differ from the Messaging identifiers below.
     */
    private static final MetricIdentifier LATENCY_TEST = new MetricIdentifier("DCP", "ADM", "LatencyTest");
    private static final MetricIdentifier LATENCY_TEST_REGISTRATION_REPORTED = new MetricIdentifier("DCP", "ADM", "LatencyTestRegistrationReported");

    /**
     * Each identifier is created once at class load; the failure counters use ERROR level and the
     * rest use INFO.
     */
    private static MetricIdentifier sConnectivityChanged = generateMetric(MetricIdentifier.Level.INFO, "ConnectivityChanged");
    private static MetricIdentifier sCheckForUpdate = generateMetric(MetricIdentifier.Level.INFO, "CheckForUpdate");
    private static MetricIdentifier sQueueMessageSuccess = generateMetric(MetricIdentifier.Level.INFO, "QueueMessageSuccess");

    private static MetricIdentifier sQueueMessageFailure = generateMetric(MetricIdentifier.Level.ERROR, "QueueMessageFailure");
    private static MetricIdentifier sFlushMessagesSuccess = generateMetric(MetricIdentifier.Level.INFO, "FlushMessagesSuccess");
    private static MetricIdentifier sFlushMessagesFailure = generateMetric(MetricIdentifier.Level.ERROR, "FlushMessagesFailure");
    private static MetricIdentifier sSphPhoneHome = generateMetric(MetricIdentifier.Level.INFO, "SphPhoneHome");
    private static MetricIdentifier sOdotMessagesEnqueued = generateMetric(MetricIdentifier.Level.INFO, "OdotMessagesEnqueued");
    private static MetricIdentifier sAdmRegistration = generateMetric(MetricIdentifier.Level.INFO, "ADMRegistration");
    private static MetricIdentifier sMessageDispatchSuccess = generateMetric(MetricIdentifier.Level.INFO, "MessageDispatchSuccessful");
    private static MetricIdentifier sMessageDispatchFailure = generateMetric(MetricIdentifier.Level.ERROR, "MessageDispatchFailure");
    private static MetricIdentifier sTodoItemsDownloaded = generateMetric(MetricIdentifier.Level.INFO, "TodoItemsDownloaded");
    private static MetricIdentifier sMessageFetchSuccess = generateMetric(MetricIdentifier.Level.INFO, "MessageFetchSuccessful");
    private static MetricIdentifier sMessageFetchFailure = generateMetric(MetricIdentifier.Level.ERROR, "MessageFetchFailure");
    private static MetricIdentifier sWakefulBroadcastSent = generateMetric(MetricIdentifier.Level.INFO, "WakefulBroadcastSent");
    private static MetricIdentifier sWakefulBroadcastFailed = generateMetric(MetricIdentifier.Level.ERROR, "WakefulBroadcastFailed");
    private static MetricIdentifier sWakefulBroadcastFinished = generateMetric(MetricIdentifier.Level.INFO, "WakefulBroadcastFinished");

    /**
     * Every report funnels into this collector; it stays null until field injection runs.
     */
    @Inject
    private MetricsCollector mCollector;

    @Inject
    private MessagingMetrics()
    {
    }

    /**
     * Fixes the group to "DCP" and "Messaging", so callers vary only the level and the counter
     * name.
     */
    private static MetricIdentifier generateMetric(MetricIdentifier.Level level, String name)
    {
        return new MetricIdentifier(level, "DCP", "Messaging", name);
    }

    /**
     * pullUrl and pullReason must be non-null because the extras builder dereferences both.
     */
    public void messageFetchSuccessful(String fetcherType, int numOfMessagesFetched, PullReason pullReason, String pullUrl)
    {
        incrementStateMetricCounter(sMessageFetchSuccess,
                createFetchStateMetricExtras(fetcherType, numOfMessagesFetched, pullReason, pullUrl));
    }

    public static Map<String, String> createFetchStateMetricExtras(String fetcherType, Integer numOfMessagesFetched, PullReason pullReason, String pullUrl)
    {
        // Sanitized once and reused for both URL keys.
        String sanitizedUrl = createSanitizedUrl(pullUrl);

        Map<String, String> extrasInfo = new HashMap<>();

        extrasInfo.put("FetcherType", fetcherType);

        if (numOfMessagesFetched != null) {
            String numOfMessagesFetchedStr = String.valueOf(numOfMessagesFetched);
            extrasInfo.put("FetchedMessageCount", numOfMessagesFetchedStr);
            extrasInfo.put(fetcherType + "_MsgCount", numOfMessagesFetchedStr);
        }

        extrasInfo.put("PullReason", pullReasonToCounterName(pullReason));
        extrasInfo.put("PullUrl", sanitizedUrl);
        extrasInfo.put(fetcherType + "_PullUrl", sanitizedUrl);

        return extrasInfo;
    }

    /**
     * Passes a null count so the failure state map carries no message-count keys.
     */
    public void messageFetchFailure(String fetcherType, PullReason pullReason, String pullUrl)
    {
        incrementStateMetricCounter(sMessageFetchFailure,
                createFetchStateMetricExtras(fetcherType, null, pullReason, pullUrl));
    }

    /**
     * Removes any instances of a :(colon) from a string.
     * @param pullUrl any url that needs to be sanitized
     * @return a sanitized string
     */
    private static String createSanitizedUrl(String pullUrl) {
        // Throws NullPointerException on a null pullUrl; every other character passes through
        // unchanged.
        return pullUrl.replace(":", "");
    }

    public void messageDispatchSuccessful()
    {
        incrementMetricCounter(sMessageDispatchSuccess);
    }

    public void messageDispatchFailed(int statusCode)
    {
        // The status code is reduced to a fixed name, so any unlisted code collapses into the
        // single UnknownFailure dimension.
        incrementMetricCounter(sMessageDispatchFailure, statusCodeToCounterName(statusCode));
    }

    /**
     * The count is stored under "size" and again under the topic itself; the topic key is written
     * last, so a topic equal to "size" or "topic" replaces that fixed entry.
     */
    public void reportTodoItemDownloaded(int numMsgsReceived, String topic) {
        Map<String, String> stateMetricExtras = new HashMap<String, String>();
        stateMetricExtras.put("size", String.valueOf(numMsgsReceived));
        stateMetricExtras.put("topic", topic);
        stateMetricExtras.put(topic, String.valueOf(numMsgsReceived));
        incrementStateMetricCounter(sTodoItemsDownloaded, stateMetricExtras);
    }

    public void connectivityChanged(boolean hasConnectivity)
    {
        if (hasConnectivity)
            incrementMetricCounter(sConnectivityChanged, "Connected");
        else
            incrementMetricCounter(sConnectivityChanged, "Disconnected");
    }

    public void checkForUpdate(boolean isConnected, boolean isSignedIn)
    {
        // Only failing conditions get a key. When connected and signed in, the counter is
        // incremented with an empty map.
        Map<String, Integer> extraMap = new HashMap<String, Integer>();

        if (!isConnected) extraMap.put("NotConnected", 1);
        if (!isSignedIn) extraMap.put("NotReady", 1);

        incrementMetricCounter(sCheckForUpdate, extraMap);
    }

    public void queueMessageSuccess(String packageName, String topic) {
        Map<String, String> stateMetricExtras = new HashMap<String, String>();
        stateMetricExtras.put("app", packageName);
        stateMetricExtras.put("topic", topic);
        // Groups topics by app. A package named "app" or "topic" would overwrite that fixed key
        // because this put comes last.
        stateMetricExtras.put(packageName, topic);
        incrementStateMetricCounter(sQueueMessageSuccess, stateMetricExtras);
    }

    public void queueMessageFailure(QueueMessageFailureReason reason, String packageName)
    {
        // Dimensions go in this order: the reason's enum name first, then the package name.
        incrementMetricCounter(sQueueMessageFailure, reason.toString(), packageName);
    }

    public void flushMessagesSuccess(int numCachedMessagesSent)
    {
        HashMap<String, Integer> flushMessagesSuccessMap = new HashMap<String, Integer>();

        // Nothing was sent, so record an EmptyFlush metric.
        if (numCachedMessagesSent == 0) {
            flushMessagesSuccessMap.put("EmptyFlush", 1);
        } else {
            // Example: 5 cached messages sent records NumMessages=5 and no EmptyFlush key.
            flushMessagesSuccessMap.put("NumMessages", numCachedMessagesSent);
        }

        incrementMetricCounter(sFlushMessagesSuccess, flushMessagesSuccessMap);
    }

    public void flushMessagesFailure(FlushMessagesFailureReason reason) {
        incrementMetricCounter(sFlushMessagesFailure, reason.toString());
    }

    public void reportSphPhoneHome()
    {
        incrementMetricCounter(sSphPhoneHome);
    }

    public void reportADMRegistrationMetric(String type, int signalStrength)
    {
        final Map<String, Integer> extraMap = new HashMap<String, Integer>();
        // The registration type is the key and the signal strength is its value, giving one entry
        // per call.
        extraMap.put(type, signalStrength);

        incrementMetricCounter(sAdmRegistration, extraMap);
    }

    /**
     * Queue size goes under "size" and again under the package name and the topic, for per-app and
     * per-topic views, while msgCount is kept separately. If packageName equals topic, those two
     * entries collapse into one.
     */
    public void reportOdotMessagesSize(int numMessagesQueued, String packageName , String topic, int msgCount){
        final Map<String, String> stateMetricExtras = new HashMap<String, String>();

        final String sizeStr = String.valueOf(numMessagesQueued);
        final String msgCountStr =  String.valueOf(msgCount);
        stateMetricExtras.put("size", sizeStr );
        stateMetricExtras.put("app", packageName );
        stateMetricExtras.put("topic", topic);
        stateMetricExtras.put("msgCount",msgCountStr);
        stateMetricExtras.put(packageName, sizeStr);
        stateMetricExtras.put(topic, sizeStr);
        incrementStateMetricCounter(sOdotMessagesEnqueued, stateMetricExtras);
    }

    public void reportLatencyTestResult(boolean success)
    {
        Map<String, Integer> extraMap = new HashMap<String, Integer>();
        // Success is encoded as 1 or 0 under a single key.
        extraMap.put("success", success ? 1 : 0);
        // Calls the collector directly, bypassing the private wrappers.
        mCollector.incrementMetricCounter(LATENCY_TEST, extraMap);
    }

    public void reportLatencyTestRegistrationReported(boolean success)
    {
        Map<String, Integer> extraMap = new HashMap<String, Integer>();
        extraMap.put("success", success ? 1 : 0);
        mCollector.incrementMetricCounter(LATENCY_TEST_REGISTRATION_REPORTED, extraMap);
    }

    public void reportMessagesDeduped(final AccountMessage.Transport transport, final int numMessagesDeduped) {
        // A new identifier is built on each call, so each transport gets its own counter, named
        // MessagesDeduped followed by the transport's toString text.
        final MetricIdentifier id = new MetricIdentifier(
                MetricIdentifier.Level.INFO, "DCP", "ADM", String.format("MessagesDeduped%s", transport.toString()));
        final Map<String, Integer> extraInfo = new HashMap<String, Integer>();
        extraInfo.put("messages", numMessagesDeduped);
        mCollector.incrementMetricCounter(id, extraInfo);
    }

    /**
     * The three wrappers select among the collector's overloads: string dimensions, integer
     * extras, or string state values.
     */
    private void incrementMetricCounter(MetricIdentifier metric, String... dimensions)
    {
        mCollector.incrementMetricCounter(metric, dimensions);
    }

    private void incrementMetricCounter(MetricIdentifier metric, Map<String, Integer> extraInfo)
    {
        mCollector.incrementMetricCounter(metric, extraInfo);
    }

    private void incrementStateMetricCounter(MetricIdentifier metric, Map<String, String> strings)
    {
        mCollector.incrementStateMetricCounter(metric, strings);
    }

    /**
     * Maps known dispatch status codes to counter names. Example: 104 returns
     * AuthenticationFailure, while an unlisted code such as 102 or 0 returns UnknownFailure.
     */
    public static String statusCodeToCounterName(int status) {
        String counterName;

        switch (status) {
            case 101:
                counterName = "InvalidMessageFailure";
                break;
            case 103:
                counterName = "UnroutableMessageFailure";
                break;
            case 104:
                counterName = "AuthenticationFailure";
                break;
            case 106:
                counterName = "AuthorizationFailure";
                break;
            case 201:
                counterName = "DependencyFailure";
                break;
            default:
                counterName = "UnknownFailure";
                break;
        }

        return counterName;
    }
    private static String pullReasonToCounterName(PullReason pullReason)
    {
        final String pullReasonCounterName;
        // A null pullReason throws NullPointerException here; any constant other than the six
        // listed falls to Unrecognized.
        switch (pullReason)
        {
            case PullReasonTPH:
                pullReasonCounterName = "TPH";
                break;
            case PullReasonNetworkStartup:
                pullReasonCounterName = "NetworkStartup";
                break;
            case PullReasonPoll:
                pullReasonCounterName = "Poll";
                break;
            case PullReasonScheduled:
                pullReasonCounterName = "Scheduled";
                break;
            case PullReasonManualSync:
                pullReasonCounterName = "ManualSync";
                break;
            case PullReasonRedirected:
                pullReasonCounterName = "Redirected";
                break;
            default:
                pullReasonCounterName = "Unrecognized";
        }
        return pullReasonCounterName;
    }

    public void reportWakefulBroadcastSent(final boolean wakeLockAcquired) {
        final Map<String, Integer> extraInfo = new HashMap<String, Integer>();
        extraInfo.put("WakeLockAcquired", wakeLockAcquired ? 1 : 0);
        mCollector.incrementMetricCounter(sWakefulBroadcastSent, extraInfo);
    }

    public void reportWakefulBroadcastFailed() {
        mCollector.incrementMetricCounter(sWakefulBroadcastFailed);
    }

    public void reportWakefulBroadcastFinished(final boolean wakeLockReleased, final int wakeDuration) {
        final Map<String, Integer> extraInfo = new HashMap<String, Integer>();
        extraInfo.put("WakeLockReleased", wakeLockReleased ? 1 : 0);
        // Hold time is recorded only when the lock was released. Otherwise wakeDuration is ignored
        // and only WakeLockReleased=0 is sent.
        if (wakeLockReleased) {
            extraInfo.put("WakeLockHeldTimeMillis", wakeDuration);
        }
        mCollector.incrementMetricCounter(sWakefulBroadcastFinished, extraInfo);
    }

    /**
     * The counter name is ShouldDropMessageCheck plus the reason's constant name, under the ADM
     * group. The message topic becomes a dimension only for reasons flagged to record it.
     */
    public void reportShouldDropMessageCheck(final com.amazon.dcp.messaging.Message msg, final MessageDroppedReason reason) {
        final MetricIdentifier id = new MetricIdentifier(MetricIdentifier.Level.INFO, "DCP", "ADM",
                String.format("ShouldDropMessageCheck%s", reason.name()));
        if (reason.isTopicRecordedInMetrics()) {
            mCollector.incrementMetricCounter(id, msg.getTopic());
        } else {
            mCollector.incrementMetricCounter(id);
        }
    }

    /**
     * Follows the same pattern with a MessageDropped prefix; msg is read only when the reason
     * records topics.
     */
    public void reportMessageDropped(final com.amazon.dcp.messaging.Message msg, final MessageDroppedReason reason) {
        final MetricIdentifier id = new MetricIdentifier(MetricIdentifier.Level.INFO, "DCP", "ADM",
                String.format("MessageDropped%s", reason.name()));
        if (reason.isTopicRecordedInMetrics()) {
            mCollector.incrementMetricCounter(id, msg.getTopic());
        } else {
            mCollector.incrementMetricCounter(id);
        }
    }

    public enum MessageDroppedReason {
        /**
         * The drop reporters embed these constant names in metric names, so renaming one changes
         * the reported counter. The flag, which decides whether the message topic is attached, is
         * true only for InactiveUserS2DM and InactiveUserTodo.
         */
        InactiveUserADM(false), InactiveUserS2DM(true), InactiveUserTodo(true), StoppedUser(false);

        private final boolean mIsTopicRecordedInMetrics;
        private MessageDroppedReason(final boolean isTopicRecordedInMetrics) {
            mIsTopicRecordedInMetrics = isTopicRecordedInMetrics;
        }

        public boolean isTopicRecordedInMetrics() {
            return mIsTopicRecordedInMetrics;
        }
    }

    /**
     * Each constant's name is sent as the flush failure dimension, so renaming one changes
     * reported data.
     */
    public enum FlushMessagesFailureReason {
        AuthenticationFailure,
        NetworkFailure,
        ParseError,
        NullResponse,
        IdNotFound,
        NumMessagesMismatch,
        DBQueryFailure,
        AddMessageFailure,
        NullWebRequest,
        InvalidRequestObject
    }

    /**
     * queueMessageFailure sends each constant's name as a dimension, so these names are part of
     * reported data.
     */
    public enum QueueMessageFailureReason {
        NoTokenId,
        DBInsertFailure,
        NoAlgorithmId,
        DBUpdateFailure,
        DBIsFull,
        NullTopicOrPayload,
        ServiceBindTimeout
    }
}
