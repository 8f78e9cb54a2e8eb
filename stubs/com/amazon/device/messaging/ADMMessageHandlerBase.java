/*
 * Stand-in for the client library that apps link to use device messaging (the maker's SDK, not
 * served by any registry). It talks to the messaging service by the same intents an app sends
 * and receives: REGISTER/UNREGISTER out, REGISTRATION/RECEIVE in.
 */
package com.amazon.device.messaging;

import android.app.IntentService;
import android.content.Intent;

public abstract class ADMMessageHandlerBase extends IntentService {
    protected ADMMessageHandlerBase(String name) {
        super(name);
    }

    protected abstract void onMessage(Intent intent);

    protected abstract void onRegistrationError(String errorId);

    protected abstract void onRegistered(String registrationId);

    protected abstract void onUnregistered(String registrationId);

    @Override
    protected final void onHandleIntent(Intent intent) {
        if (intent == null) {
            return;
        }
        if ("com.amazon.device.messaging.intent.RECEIVE".equals(intent.getAction())) {
            onMessage(intent);
            return;
        }
        // An unregistration is answered with the old id and the boolean extra "unregistered".
        String error = intent.getStringExtra("error");
        String registrationId = intent.getStringExtra("registration_id");
        if (error != null) {
            onRegistrationError(error);
        } else if (intent.getBooleanExtra("unregistered", false)) {
            ADM.preferences(this).edit().remove(ADM.KEY_REGISTRATION_ID).commit();
            onUnregistered(registrationId);
        } else if (registrationId != null) {
            ADM.preferences(this).edit().putString(ADM.KEY_REGISTRATION_ID, registrationId).commit();
            onRegistered(registrationId);
        }
    }
}
