package com.amazon.device.messaging.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.amazon.device.messaging.service.StageSwitchService;

/**
 * A {@link BroadcastReceiver} which gets notified when a reconfiguration request is made.
 */
public class StageSwitchReceiver extends BroadcastReceiver {

    public static final String ACTION_SWITCH_STAGE =
            "com.amazon.device.environment.action.SWITCH_STAGE";

    public static final String EXTRA_STAGE =
            "com.amazon.device.environment.extra.STAGE";

    /**
     * Beta environment id. Used for comparisons.
     */
    public static final String STAGE_BETA = "BETA";

    /**
     * Gamma environment id. Used for comparisons.
     */
    public static final String STAGE_GAMMA = "GAMMA";

    /**
     * Prod environment id. Used for comparisons.
     */
    public static final String STAGE_PROD = "PROD";

    private static final String TAG = StageSwitchReceiver.class.getSimpleName();

    @Override
    public void onReceive(final Context context, final Intent intent) {
        Log.d(TAG, "Received event " + intent.getAction());
        if (ACTION_SWITCH_STAGE.equals(intent.getAction())) {
            try {
                requestStageSwitch(context, intent.getStringExtra(EXTRA_STAGE));
            } catch (final IllegalArgumentException e) {
                Log.w(TAG, "Could not request stage switch, ignoring event."
                        + " Message: " + e.getMessage());
            }
        } else {
            Log.w(TAG, "Ignoring event " + intent.getAction());
        }
    }

    /**
     * Ask the {@link StageSwitchService} to switch the configuration to the stage given by its ID.
     * @param context the context. Must not be null.
     * @param stage the stage ID. Must not be null.
     */
    private void requestStageSwitch(final Context context, final String stage) {

        if (context == null || stage == null) {
            throw new IllegalArgumentException("The arguments may not be null.");
        }

        final Intent intent = new Intent(context.getApplicationContext(), StageSwitchService.class);
        intent.setClass(context, StageSwitchService.class);

        switch (stage) {
        case STAGE_BETA:
            intent.putExtra(StageSwitchService.EXTRA_STAGE, StageSwitchService.STAGE_BETA);
            break;
        case STAGE_GAMMA:
            intent.putExtra(StageSwitchService.EXTRA_STAGE, StageSwitchService.STAGE_GAMMA);
            break;
        case STAGE_PROD:
            intent.putExtra(StageSwitchService.EXTRA_STAGE, StageSwitchService.STAGE_PROD);
            break;
        default:
            throw new IllegalArgumentException("Unknown stage: " + stage);
        }

        Log.i(TAG, "Requesting stage switch to: " + stage);
        context.startService(intent);

    }

}
