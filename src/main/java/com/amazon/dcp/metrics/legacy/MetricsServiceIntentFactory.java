/*
 * Builds Intents addressed to one metrics service component, one kind per metrics action:
 * incrementing counters, recording a timing, and starting or stopping a timer. Callers first use
 * findMetricsService to locate the component, and every build method then starts from the
 * inherited buildIntent with an action string from MetricsContract. Each intent carries the metric
 * identifier plus extras specific to its action. The Map and String-varargs counter overloads each
 * turn their input into a Bundle, or null when the input is empty, and hand it to the Bundle
 * overload, so all counter intents share one extra layout.
 */
package com.amazon.dcp.metrics.legacy;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.amazon.dcp.framework.legacy.DCPIntentFactory;

import java.util.Map;

/**
 * Intent factory for the metrics service component.
 */
public class MetricsServiceIntentFactory extends DCPIntentFactory {

    /**
     * Log tag used when a counter value of an unsupported type is skipped.
     */
    private static final String TAG = MetricsServiceIntentFactory.class.getName();
    /**
     * Creates a factory whose intents target the given component.
     *
     * @param component DCP component to target the intents to.
     */
    public MetricsServiceIntentFactory(final ComponentName component) {
        super(component);
    }

    /**
     * Use this method to get a {@link MetricsServiceIntentFactory} instance
     * without having to check for the Component's existence first.
     *
     * @param context Application context.
     * @return Instance of {@link MetricsServiceIntentFactory} or null if
     *     component does not exist.
     */
    public static MetricsServiceIntentFactory findMetricsService(final Context context) {
        // Looks the component up by class name with SERVICE_FINDER; when nothing is found this
        // method returns null rather than a factory built on a null component.
        ComponentName component = DCPIntentFactory.findDCPComponent(
                context,
                "com.amazon.dcp.metrics.MetricsService",
                SERVICE_FINDER);
        if (component == null) {
            return null;
        } else {
            return new MetricsServiceIntentFactory(component);
        }
    }

    public Intent buildIncrementMetricWithExtraCountersIntent(
            final MetricIdentifier eventId,
            final Map<String,? extends Object> extraCounterIncrements) {
        final Bundle bundle;
        // The map must be non-null. An empty map gives a null bundle, so the counters extra is
        // null rather than an empty Bundle.
        if (!extraCounterIncrements.isEmpty()) {
            bundle = new Bundle();

            for (Map.Entry<String,? extends Object> counter : extraCounterIncrements.entrySet()) {
                // Only Integer and String values are kept, and both are stored as strings:
                // {"retry": 3} becomes key "retry" with value "3". If every value is skipped, the
                // bundle is still sent, empty and non-null.
                if (counter.getValue() instanceof Integer || counter.getValue() instanceof String) {
                    String value = counter.getValue().toString();
                    bundle.putString(counter.getKey(), value);
                }  else {
                    Log.e(TAG, "skip invalid counter value");
                }
            }
        } else {
            bundle = null;
        }

        return buildIncrementMetricWithExtraCountersIntent(eventId, bundle);
    }

    public Intent buildIncrementMetricWithExtraCountersIntent(
            final MetricIdentifier eventId,
            final String... extraCounterIncrements) {
        final Bundle bundle;
        // Each name is stored with a count of 1. Duplicate names collapse into one key, so ("a",
        // "a", "b") gives {a=1, b=1}, not a=2.
        if (extraCounterIncrements.length > 0) {
            bundle = new Bundle();
            for (String counter : extraCounterIncrements) {
                bundle.putInt(counter, 1);
            }
        } else {
            bundle = null;
        }

        return buildIncrementMetricWithExtraCountersIntent(eventId, bundle);
    }

    /**
     * Builds an intent that increments the value of a metric counter.
     *
     * @param eventId a metric identifier
     * @param extraCounterIncrements optional extra counters to increment
     */
    public Intent buildIncrementMetricWithExtraCountersIntent(final MetricIdentifier eventId,
                                                              final Bundle extraCounterIncrements) {
        final Intent intent = buildIntent(MetricsContract.INTENT_ACTION_INCREMENT_COUNTER);
        intent.putExtra(MetricsContract.INTENT_EXTRA_METRIC_IDENTIFIER, eventId);
        // The bundle may be null here when no extra counters were given, and it is passed through
        // unchanged.
        intent.putExtra(MetricsContract.INTENT_EXTRA_METRIC_COUNTERS, extraCounterIncrements);
        return intent;
    }

    public Intent buildRecordTimingIntent(MetricIdentifier eventId,
                                                 String timerName, long elapsedTimeMs) {
        final Intent intent = buildIntent(MetricsContract.INTENT_ACTION_RECORD_TIMING);
        intent.putExtra(MetricsContract.INTENT_EXTRA_METRIC_IDENTIFIER, eventId);
        intent.putExtra(MetricsContract.INTENT_EXTRA_TIMER_NAME, timerName);
        // The elapsed time goes in as a long extra, so a reader of the intent must fetch it as a
        // long.
        intent.putExtra(MetricsContract.INTENT_EXTRA_ELAPSED_TIME_MS, elapsedTimeMs);
        return intent;
    }

    public Intent buildRecordStartTimerIntent(final MetricIdentifier eventId,
                                         final String timerName,
                                         final long startTime) {
        final Intent intent = buildIntent(MetricsContract.INTENT_ACTION_START_TIMER);
        intent.putExtra(MetricsContract.INTENT_EXTRA_METRIC_IDENTIFIER, eventId);
        intent.putExtra(MetricsContract.INTENT_EXTRA_TIMER_NAME, timerName);
        intent.putExtra(MetricsContract.INTENT_EXTRA_START_TIME, startTime);
        return intent;
    }

    public Intent buildRecordStopTimerIntent(final MetricIdentifier eventId,
                                              final String timerName,
                                              final long stopTime) {
        final Intent intent = buildIntent(MetricsContract.INTENT_ACTION_STOP_TIMER);
        intent.putExtra(MetricsContract.INTENT_EXTRA_METRIC_IDENTIFIER, eventId);
        intent.putExtra(MetricsContract.INTENT_EXTRA_TIMER_NAME, timerName);
        intent.putExtra(MetricsContract.INTENT_EXTRA_STOP_TIME, stopTime);
        return intent;
    }

    public Intent buildRecordStopTimerWithExtraIntent(final MetricIdentifier eventId,
                                             final String timerName,
                                             final String[] namedPairs,
                                             final long stopTime) {
        // Starts from the plain stop-timer intent, so the action, identifier, timer name and stop
        // time match buildRecordStopTimerIntent; only the names array is added.
        final Intent intent = buildRecordStopTimerIntent(eventId, timerName, stopTime);
        intent.putExtra(MetricsContract.INTENT_EXTRA_NAMES, namedPairs);
        return intent;
    }
}
