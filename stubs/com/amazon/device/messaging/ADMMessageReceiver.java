/*
 * Stand-in for the client library that apps link to use device messaging (the maker's SDK, not
 * served by any registry). It talks to the messaging service by the same intents an app sends
 * and receives: REGISTER/UNREGISTER out, REGISTRATION/RECEIVE in.
 */
package com.amazon.device.messaging;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/** Hands each REGISTRATION and RECEIVE broadcast on to the app's handler service. */
public class ADMMessageReceiver extends BroadcastReceiver {
    private final Class<? extends ADMMessageHandlerBase> mHandler;

    public ADMMessageReceiver(Class<? extends ADMMessageHandlerBase> handler) {
        mHandler = handler;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        context.startService(new Intent(intent).setClass(context, mHandler));
    }
}
