/*
 * No-op ExternalRegistrationManager that reports every package as registered and never claims an
 * intent. It returns null for registrations and requests and ignores callbacks, scheduling,
 * fetches and acknowledgements.
 */
package com.amazon.device.messaging;

import android.content.Intent;

public class DefaultExternalRegistrationManager implements ExternalRegistrationManager {
    @Override
    public void setCallback(final Callback callback) { }

    @Override
    public boolean isRegistered(final String packageName) {
        // Answers true for any package name, including null, without looking anything up.
        return true;
    }

    @Override
    public ExternalRegistrationResponse getRegistration(String packageName) {
        // Callers get null here and from createRegistrationRequest, so they must handle a missing
        // result.
        return null;
    }

    @Override
    public void scheduleRegistration(String packageName, Intent intent) { }

    @Override
    public boolean canProcessIntent(Intent pushIntent) { return false; }

    @Override
    public void processIntent(Intent pushIntent) { }

    @Override
    public ExternalRegistrationRequest createRegistrationRequest(String packageName) { return null; }

    @Override
    public void fetchRegistration(ExternalRegistrationRequest req) { }

    @Override
    public void ackRegistration(String transport, String transportId) { }

    @Override
    public void ackRegistration(String packageName) { }
}
