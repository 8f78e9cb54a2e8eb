package com.amazon.device.messaging;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.WakefulBroadcastReceiver;

/**
 * WakefulMessagingBroadcastReceiver is an alternative for {@link WakefulBroadcastReceiver}, from compatibility
 * library, that injects itself using the Guice.
 */
public abstract class WakefulMessagingBroadcastReceiver extends WakefulBroadcastReceiver {

    /**
     * Final so subclasses cannot skip injection; they override handleReceive instead.
     */
    @Override
    public final void onReceive(Context context, Intent intent) {
        // The system creates receiver instances itself, so members are injected on every delivery,
        // before handleReceive uses them.
        MessagingGuiceHelper.injectMembers(context, this);
        handleReceive(context, intent);
    }

    protected abstract void handleReceive(Context context, Intent intent);
}
