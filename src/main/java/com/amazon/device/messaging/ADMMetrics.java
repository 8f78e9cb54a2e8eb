package com.amazon.device.messaging;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.inject.Inject;
import com.amazon.dcp.metrics.legacy.MetricIdentifier;
import com.amazon.dcp.metrics.legacy.MetricsCollector;
import com.amazon.roboguice.inject.ContextScopedRoboInjector;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * The ADMMetrics class tracks the usage of ADM features for a message and records
 * the message's state changes and failures as metrics.
 */
public class ADMMetrics {
    /**
     * The {@link State}s of a message to be recorded in Operational Metrics. Each
     * state represents a different point in the message's lifecycle.
     */
    public enum State {
        Dispatching,

        Enqueued,

        Displayed,

        DisplayedAwaitingClick,

        Clicked,

        Dispatched,

        Canceled,

        /**
         * A message has failed.
         * <p>
         * The failure is recorded using the Reason tag, with a value from {@link Failure}.
         * </p>
         */
        Failed,
    }

    /**
     * Keys of the extra values recorded by ADMMetrics. Please refer to the Failure enum for the list of
     * values for the "Reason" field.
     */
    public static final String EXTRA_EXTRAS = "Extras";
    public static final String EXTRA_APP_ID = "AppID";
    public static final String EXTRA_PACKAGE_NAME = "Package";
    public static final String EXTRA_PAYLOAD = "Payload";
    public static final String EXTRA_RECEIVERS = "Receivers";
    public static final String EXTRA_FAILURE_REASON = "Reason";

    /**
     * Built once for every State value, so a lookup for any State never returns null. Adding a
     * State creates its metric with no other change.
     */
    private static final Map<State, MetricIdentifier> STATE_METRIC_IDENTIFIER_MAP;
    private static final MetricIdentifier RECOVERABLE_FAILURE;

    static {
        STATE_METRIC_IDENTIFIER_MAP = new HashMap<State, MetricIdentifier>();
        for (State state : State.values()) {
            final MetricIdentifier metricIdentifier =
                    new MetricIdentifier("DCP", "ADM", String.format("Notification%s", state.toString()));
            STATE_METRIC_IDENTIFIER_MAP.put(state, metricIdentifier);
        }

        RECOVERABLE_FAILURE = new MetricIdentifier("DCP", "ADM", "RecoverableFailure");
    }

    /**
     * Per-message metrics state that can be passed in a Parcel and rebuilt into an ADMMetrics
     * through the Factory.
     */
    public static class Data implements Parcelable {
        private final String mMsgId;
        private final String mStateKey;
        private final Map<String, String> mExtras = new HashMap<String, String>();
        private final Map<String, Integer> mExtraCounters = new HashMap<String, Integer>();
        private final List<String> mFeaturesUsed = new ArrayList<String>();

        /**
         * Creates the metrics data for a message; the message ID is recorded as the "MsgID" extra.
         *
         * @param msgId the msgId associated with this Metrics instance.
         */
        public Data(String msgId) {
            this.mMsgId = msgId;
            this.mStateKey = String.format("NotificationState.%s", mMsgId);
            // The message ID is kept as an ordinary extra so it goes out with every reported event
            // and through the Parcel bundle.
            this.mExtras.put("MsgID", mMsgId);
        }

        /**
         * Adds an extra key-value pair to the Metrics instance.
         * @param key the key for the metadata to be recorded
         * @param value the value associated with the key
         */
        public void addExtra(String key, String value) {
            this.mExtras.put(key, value);
        }

        public void addExtra(String key, int value) {
            // Counters live in their own map, so a counter never replaces a string extra with the
            // same key. A later value for the same key replaces the earlier one.
            this.mExtraCounters.put(key, value);
        }

        public void addUsedFeature(String featureName) {
            // The feature is stored twice: as an extra so every event carries it, and in the list
            // behind getUsedFeatures. "BigPicture" gives "UsingBigPicture"="1". Adding a feature
            // twice keeps one extra but two list entries.
            mExtras.put(String.format("Using%s", featureName), "1");
            mFeaturesUsed.add(featureName);
        }

        public int describeContents() {
            return 0;
        }

        public void writeToParcel(Parcel out, int flags) {
            // The write order (ID, bundle, feature list, counter bundle) must match the read order
            // in createFromParcel.
            out.writeString(mMsgId);
            Bundle bundle = new Bundle();
            for (Map.Entry<String, String> e : mExtras.entrySet()) {
                bundle.putString(e.getKey(), e.getValue());
            }
            out.writeBundle(bundle);
            out.writeStringList(mFeaturesUsed);
            Bundle counterBundle = new Bundle();
            for (Map.Entry<String, Integer> e : mExtraCounters.entrySet()) {
                counterBundle.putInt(e.getKey(), e.getValue());
            }
            out.writeBundle(counterBundle);
        }

        public static final Creator<Data> CREATOR = new Creator<Data>() {

            public Data createFromParcel(Parcel in) {
                // The constructor adds "MsgID" again; the bundle loop then puts the same value
                // under that key.
                Data metrics = new Data(in.readString());
                Bundle extras = in.readBundle();
                Iterator<String> iterator = extras.keySet().iterator();
                while (iterator.hasNext()) {
                    String key = iterator.next();
                    // The "Using..." extras come back here; addUsedFeature below writes them again
                    // with the same "1".
                    metrics.addExtra(key, extras.getString(key));
                }
                List<String> features = new ArrayList<String>();
                in.readStringList(features);
                iterator = features.iterator();
                while (iterator.hasNext()) {
                    String feature = iterator.next();
                    metrics.addUsedFeature(feature);
                }
                Bundle counters = in.readBundle();
                iterator = counters.keySet().iterator();
                while (iterator.hasNext()) {
                    String key = iterator.next();
                    metrics.addExtra(key, counters.getInt(key));
                }
                return metrics;
            }

            public Data[] newArray(int size) {
                return new Data[size];
            }

        };

    }

    /**
     * The sole factory for instantiating ADMMetrics instances.
     */
    public static class Factory {
        @Inject private ContextScopedRoboInjector mInjector;

        @Inject protected Factory() {}

        /**
         * Creates a new Metrics instance for the given message ID, and
         * injects any necessary local members.
         *
         * @param msgId the message ID the metrics belong to
         * @return a new ADMMetrics instance for the given ID.
         */
        public ADMMetrics createADMMetrics(String msgId) {
            ADMMetrics retVal = new ADMMetrics(msgId);
            // Without member injection the collector stays null and every report would fail.
            mInjector.injectMembers(retVal);
            return retVal;
        }

        /**
         * Package-private route for rebuilding metrics from Data read out of a Parcel.
         */
        ADMMetrics createADMMetrics(Data data) {
            ADMMetrics retVal = new ADMMetrics(data);
            mInjector.injectMembers(retVal);
            return retVal;
        }
    }

    /**
     * The set of possible failure reasons for a Smart Notification.
     *
     * @see ADMMetrics.State#Failed
     */
    public enum Failure {
        ServiceBugMalformedImageURL,
        DeveloperBugMissingAndroidPermission,
        DeveloperBugInsecureReceiver,
        DeveloperBugNoReceiverRegistered,
        ServiceBugIncorrectMessageFormat,
        ServiceBugInvalidJSON,
        ServiceBugInvalidTime,
        UserDeniedPermission,
        NoAppIdToPackageNameMapping,
        TargetPackageNotInstalled,
        TargetPackageMissingSenderMapping,
        TargetPackageWrongSignature,
        TargetPackageWrongInstance,
        IOExceptionParsingMessage,
        IOExceptionLoadingImage,
        HttpErrorLoadingImage,
        InterruptDuringEnqueue,
        TimeoutDuringEnqueue
    }

    /**
     * Set by injection through Factory, never by a constructor.
     */
    @Inject private MetricsCollector mCollector;
    private final Data mData;

    protected ADMMetrics(String msgId) {
        this.mData = new Data(msgId);
    }

    private ADMMetrics(Data data) {
        this.mData = data;
    }

    /**
     * Adds an extra key-value pair to the Metrics instance.
     * @param key the key for the metadata to be recorded
     * @param value the value associated with the key
     */
    public void addExtra(String key, String value) {
        mData.addExtra(key, value);
    }

    public void addExtra(String key, int value) {
        mData.addExtra(key, value);
    }

    /**
     * Records that a feature has been used.
     * @param featureName the name of the used feature
     */
    public void addUsedFeature(String featureName) {
        mData.addUsedFeature(featureName);
    }

    public List<String> getUsedFeatures() {
        // Read-only, but a live view: features added later show up in it.
        return Collections.unmodifiableList(mData.mFeaturesUsed);
    }

    public Data getData() {
        return mData;
    }

    public void reportDispatched() {
        reportState(State.Dispatched);
    }

    private void reportState(State state) {
        reportState(state, Collections.<String, String>emptyMap(), Collections.<String, Integer>emptyMap());
    }

    private void reportState(State state,
            Map<String, String> newExtras,
            Map<String, Integer> newExtraCounters) {
        final MetricIdentifier metricIdentifier = STATE_METRIC_IDENTIFIER_MAP.get(state);
        reportEvent(metricIdentifier, newExtras, newExtraCounters);
    }

    public void reportEvent(MetricIdentifier metricIdentifier,
            Map<String, String> newExtras,
            Map<String, Integer> newExtraCounters) {
        // Stored maps are used as they are when there is nothing to add. They are copied only when
        // merging, so per-event values such as Reason never stick to the message.
        Map<String, String> extras = mData.mExtras;
        Map<String, Integer> counters = mData.mExtraCounters;
        if (!newExtras.isEmpty()) {
            extras = new HashMap<String, String>(mData.mExtras);
            // On a key clash the event's own value wins over the stored one.
            extras.putAll(newExtras);
        }
        if (!newExtraCounters.isEmpty()) {
            counters = new HashMap<String, Integer>(mData.mExtraCounters);
            counters.putAll(newExtraCounters);
        }

        // Both calls use the same identifier: one carries the string extras, the other the
        // counters.
        mCollector.incrementStateMetricCounter(metricIdentifier, extras);
        mCollector.incrementMetricCounter(metricIdentifier, counters);
    }

    public void reportFailure(Failure reason) {
        final Map<String, String> newExtras = new HashMap<String, String>();
        newExtras.put(EXTRA_FAILURE_REASON, reason.toString());
        final Map<String, Integer> newExtraCounters = new HashMap<String, Integer>();
        // The counter key joins tag and reason, e.g. "Reason=InterruptDuringEnqueue" mapped to 1,
        // so each reason is counted on its own.
        newExtraCounters.put(String.format("%s=%s", EXTRA_FAILURE_REASON, reason.toString()), 1);
        reportState(State.Failed, newExtras, newExtraCounters);
    }

    public void reportRecoverableFailure(Failure reason) {
        final Map<String, String> newExtras = new HashMap<String, String>();
        newExtras.put(EXTRA_FAILURE_REASON, reason.toString());
        final Map<String, Integer> newExtraCounters = new HashMap<String, Integer>();
        newExtraCounters.put(String.format("%s=%s", EXTRA_FAILURE_REASON, reason.toString()), 1);
        // Bypasses the state map. It is recorded as "RecoverableFailure", not
        // "NotificationFailed".
        reportEvent(RECOVERABLE_FAILURE, newExtras, newExtraCounters);
    }
}
