/*
 * Stand-in for the namespaced RoboGuice fork (outside code, not served by any registry).
 * A receiver whose members are injected each time it receives, before handleReceive runs.
 */
package com.amazon.roboguice.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.amazon.roboguice.RoboGuice;

public class RoboBroadcastReceiver extends BroadcastReceiver {
    private final String mNamespace;

    protected RoboBroadcastReceiver(String namespace) {
        mNamespace = namespace;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        RoboGuice.injectMembers(mNamespace, context, this);
        handleReceive(context, intent);
    }

    protected void handleReceive(Context context, Intent intent) {
    }
}
