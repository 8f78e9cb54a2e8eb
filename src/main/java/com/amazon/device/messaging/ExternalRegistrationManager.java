package com.amazon.device.messaging;

import android.content.Intent;

public interface ExternalRegistrationManager {
    /**
     * Methods the manager calls back into once a callback is given through setCallback.
     */
    interface Callback {
        void registerWithADM(final String accountId, Intent intent);
        void updateWithADM(final String accountId);
    }

    void setCallback(final ExternalRegistrationManager.Callback callback);

    boolean isRegistered(final String accountId);

    ExternalRegistrationResponse getRegistration(String transport);

    void scheduleRegistration(String packageName, Intent intent);

    /** Was the intent intended for this class? */
    boolean canProcessIntent(Intent pushIntent);

    /** Process an intent, set up a registration. */
    void processIntent(Intent pushIntent);

    /** Create a request. */
    ExternalRegistrationRequest createRegistrationRequest(String accountId);

    /** Fetch the registration. */
    void fetchRegistration(ExternalRegistrationRequest req);

    /**
     * There are two overloads. One acknowledges by transport and registration id, the other by
     * package name.
     */
    void ackRegistration(String transport, String registrationId);
    void ackRegistration(String packageName);
}
