/*
 * Stand-in for the client library that apps link to use device messaging (the maker's SDK, not
 * served by any registry). It talks to the messaging service by the same intents an app sends
 * and receives: REGISTER/UNREGISTER out, REGISTRATION/RECEIVE in.
 */
package com.amazon.device.messaging;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

public final class ADM {
    static final String PREFERENCES = "com.amazon.device.messaging.client";
    static final String KEY_REGISTRATION_ID = "registration_id";

    private final Context mContext;

    public ADM(Context context) {
        mContext = context;
    }

    /** The id the service last gave this app, or null. */
    public String getRegistrationId() {
        return preferences(mContext).getString(KEY_REGISTRATION_ID, null);
    }

    public void startRegister() {
        send("com.amazon.device.messaging.intent.REGISTER");
    }

    public void startUnregister() {
        send("com.amazon.device.messaging.intent.UNREGISTER");
    }

    private void send(String action) {
        Intent intent = new Intent(action).setPackage("com.amazon.device.messaging");
        intent.putExtra("app", PendingIntent.getBroadcast(mContext, 0, new Intent(), PendingIntent.FLAG_IMMUTABLE));
        mContext.startService(intent);
    }

    static SharedPreferences preferences(Context context) {
        return context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
    }
}
