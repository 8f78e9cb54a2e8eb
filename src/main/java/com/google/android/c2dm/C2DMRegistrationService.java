/*
 * Handles C2DM register and unregister intents by forwarding them to the ADM registrar and
 * broadcasting the result back to the calling app. Each intent must carry a PendingIntent extra
 * named "app", and the creator package of that PendingIntent identifies the caller. The intent's
 * action chooses registration or unregistration, and each runs under its own thread-local log tag.
 * Both paths end in a REGISTRATION broadcast that the injected sender factory builds. On success
 * it carries a registration id or the unregistered package, and on failure a GCM-style error
 * string mapped from the ADM error code, plus that error's description.
 */
package com.google.android.c2dm;

import android.app.PendingIntent;
import android.content.Intent;

import com.google.inject.Inject;
import com.amazon.dcp.framework.DCPLog;
import com.amazon.device.messaging.ADMCallMetadata;
import com.amazon.device.messaging.ADMRegistrar;
import com.amazon.device.messaging.ADMRegistrationException;
import com.amazon.device.messaging.ApiFlavor;
import com.amazon.device.messaging.MessagingIntentService;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.apache.commons.lang.StringUtils;

/**
 * Routes intents associated with GCM registration / unregistration to ADM.
 */
public class C2DMRegistrationService extends MessagingIntentService {

    @Inject
    GCMIntentSender.Factory mIntentSenderFactory;

    @Inject
    ADMRegistrar mRegistrar;

    @Inject
    DCPLog mLog;

    public C2DMRegistrationService() {
        super(C2DMRegistrationService.class.getSimpleName());
    }

    @Override
    public void onCreate() {
        super.onCreate();
        mLog.pushTag("C2DM");
    }

    @Override
    protected void onHandleIntent(final Intent intent) {
        if (intent == null) {
            mLog.w("Unable to handle null intent");
            return;
        }

        // The caller is identified by this PendingIntent's creator package, not by a string extra.
        // Without it neither the registrar call nor the reply broadcast has a target, so the
        // intent is dropped.
        final PendingIntent pendingIntent = (PendingIntent) intent.getParcelableExtra("app");
        if (pendingIntent == null) {
            mLog.e("Intent missing required extra: %s", "app");
            return;
        }

        final String packageName = pendingIntent.getCreatorPackage();
        // The constant is compared first, so an intent with a null action falls through to the
        // unknown-intent branch instead of throwing.
        if ("com.google.android.c2dm.intent.REGISTER".equals(intent.getAction())) {
            mLog.runWithThreadLocalTag("Register", new Runnable() {
                @Override
                public void run() {
                    register(packageName, intent);
                }
            });
        } else if ("com.google.android.c2dm.intent.UNREGISTER".equals(intent.getAction())) {
            mLog.runWithThreadLocalTag("Unregister", new Runnable() {
                @Override
                public void run() {
                    unregister(packageName);
                }
            });
        } else {
            mLog.e("Unknown intent: %s", intent);
        }
    }

    private void register(String packageName, Intent intent) {
        try {
            // Registers at device scope with the GCM flavour and an app-initiated reason. An
            // ADMRegistrationException, including one from parsing the senders, becomes a failure
            // broadcast instead of escaping.
            String registrationId = mRegistrar.register(packageName, getGcmSenders(intent),
                    ADMRegistrar.Scope.Device, ApiFlavor.GCM, ADMCallMetadata.Reason.AppInitiated);
            reportSuccessToApp(packageName, registrationId, true);
        } catch (ADMRegistrationException e) {
            reportFailureToApp(packageName, e);
        }
    }

    /**
     * Splits the "sender" extra on each comma and keeps empty tokens, so "a,,b" gives [a, "", b]
     * and "" gives no senders. A missing extra splits to null, which becomes an empty list;
     * otherwise the list is fixed-size and backed by the split array.
     */
    private List<String> getGcmSenders(Intent intent) throws ADMRegistrationException {
        String[] senders = StringUtils
                .splitByWholeSeparatorPreserveAllTokens(
                        intent.getStringExtra("sender"),
                        ",");

        return senders == null ? new ArrayList<String>() : Arrays.asList(senders);
    }

    private void unregister(String packageName) {
        try {
            // The returned id is passed along, but the success path ignores it when not
            // registering and puts the package name under "unregistered" instead.
            String registrationId = mRegistrar.unregister(packageName, ADMCallMetadata.Reason.AppInitiated);
            reportSuccessToApp(packageName, registrationId, false);
        } catch (ADMRegistrationException e) {
            reportFailureToApp(packageName, e);
        }
    }

    private void reportSuccessToApp(String packageName, String registrationId,
                                    boolean registering) {
        GCMIntentSender sender = createRegistrationSender(packageName);
        Intent intent = sender.getIntent();
        if (registering) {
            intent.putExtra("registration_id",
                    registrationId);
        } else {
            intent.putExtra("unregistered", packageName);
        }
        mLog.i("Reporting success to app %s", packageName);
        sender.broadcast();
    }

    private void reportFailureToApp(String packageName, ADMRegistrationException e) {
        GCMIntentSender sender = createRegistrationSender(packageName);
        Intent intent = sender.getIntent();
        intent.putExtra("error", getGCMError(e.getErrorCode()));
        intent.putExtra("error_description", e.getErrorDescription());
        mLog.e(e, "Reporting failure to app %s", packageName);
        sender.broadcast();
    }

    /**
     * Every reply, success or failure, uses the REGISTRATION action and is addressed to the
     * requesting package.
     */
    private GCMIntentSender createRegistrationSender(String packageName) {
        return mIntentSenderFactory.create(
                packageName, "com.google.android.c2dm.intent.REGISTRATION");
    }

    /**
     * Maps only three ADM error codes to distinct GCM error strings; any other code becomes
     * SERVICE_NOT_AVAILABLE.
     */
    private String getGCMError(ADMRegistrationException.ErrorCode admErrorCode) {
        switch (admErrorCode) {
            case AuthenticationFailed:
                return "ACCOUNT_MISSING";
            case InvalidSender:
                return "INVALID_SENDER";
            case InvalidParameters:
                return "INVALID_PARAMETERS";
            default:
                return "SERVICE_NOT_AVAILABLE";
        }
    }
}
