/*
 * Delivers one push message's extras to a target package as an explicit broadcast, choosing the
 * ADM or GCM receive action by the API flavor given at construction. dispatch picks the path,
 * builds the intent through the matching intent-sender factory, copies in the extras, broadcasts
 * it and logs the message id. It then reports the dispatch to ADMMetrics when one was supplied.
 * The collaborators arrive either by member injection through the nested Factory or directly
 * through the package-private constructors.
 */
package com.amazon.device.messaging;

import android.content.Intent;
import android.os.Bundle;

import com.google.inject.Inject;
import com.amazon.dcp.framework.DCPLog;
import com.amazon.roboguice.inject.ContextScopedRoboInjector;
import com.google.android.c2dm.GCMIntentSender;
import com.amazon.device.messaging.util.GcmHelper;

/**
 * Handles dispatching an ADM/GCM message to an Application.
 */
public class AppNotificationDispatcher implements Dispatcher {

    @Inject
    private ADMIntentSender.Factory mAdmIntentSenderFactory;

    @Inject
    private GCMIntentSender.Factory mGcmIntentSenderFactory;

    @Inject
    private DCPLog mLog;

    private final ApiFlavor mApiFlavor;
    private final String mMessageId;
    private final String mPackageName;
    private final Bundle mExtras;

    /**
     * May be null; both dispatch paths skip reporting in that case.
     */
    private final ADMMetrics mMetrics;

    protected AppNotificationDispatcher(final ApiFlavor apiFlavor, final String messageId,
            final String packageName, final Bundle extras, final ADMMetrics metrics) {
        mApiFlavor = apiFlavor;
        mMessageId = messageId;
        mPackageName = packageName;
        mExtras = extras;
        mMetrics = metrics;
    }

    /**
     * The form the generated Dagger code calls; it passes no metrics. The next one is the form the
     * factory uses in place of the nested Factory.
     */
    AppNotificationDispatcher(final ApiFlavor apiFlavor, final String messageId, final String packageName,
            final Bundle extras, final ADMIntentSenderFactory admIntentSenderFactory, final DCPLog log,
            final GcmHelper gcmHelper) {
        // Passes null for metrics, so dispatchers built this way report nothing to ADMMetrics.
        this(apiFlavor, messageId, packageName, extras, null, admIntentSenderFactory, log, gcmHelper);
    }

    AppNotificationDispatcher(final ApiFlavor apiFlavor, final String messageId, final String packageName,
            final Bundle extras, final ADMMetrics metrics, final ADMIntentSenderFactory admIntentSenderFactory,
            final DCPLog log, final GcmHelper gcmHelper) {
        this(apiFlavor, messageId, packageName, extras, metrics);
        mAdmIntentSenderFactory = admIntentSenderFactory;
        mLog = log;
        // The GCM sender factory is taken from GcmHelper rather than passed in directly.
        mGcmIntentSenderFactory = gcmHelper.getGcmIntentSenderFactory();
    }

    @Override
    public void dispatch() throws MessageDeliveryException {
        switch (mApiFlavor) {
        case ADM:
            dispatchAdmMessage();
            break;

        case GCM:
            dispatchGcmMessage();
            break;

        default:
            // A flavor other than ADM or GCM fails with error code 103 and nothing is sent.
            throw new MessageDeliveryException(103);
        }
    }

    /**
     * Dispatch an ADM Message to the application.
     */
    private void dispatchAdmMessage() throws MessageDeliveryException {
        final ADMIntentSender intentSender = mAdmIntentSenderFactory.createIntentSender(
                mPackageName, "com.amazon.device.messaging.intent.RECEIVE");

        final Intent intent = intentSender.getIntent();
        // putExtras copies every key from the message bundle onto the intent the factory prepared,
        // alongside what it already holds, so the logged extras count is the total on the intent.
        intent.putExtras(mExtras);

        intentSender.broadcast();
        mLog.i("Dispatched ADM message. ID: %s Package: %s # Extras: %d", mMessageId,
                intent.getPackage(), intent.getExtras().size());

        if (mMetrics != null) {
            mMetrics.reportDispatched();
        }
    }

    /**
     * Dispatch a GCM Message to the application.
     **/
    private void dispatchGcmMessage() {
        final GCMIntentSender intentSender = mGcmIntentSenderFactory.create(
                mPackageName, "com.google.android.c2dm.intent.RECEIVE");
        final Intent intent = intentSender.getIntent();
        intent.putExtras(mExtras);

        intentSender.broadcast();
        mLog.i("Dispatched GCM message. ID: %s Package: %s # Extras: %d", mMessageId,
                intent.getPackage(), intent.getExtras().size());

        if (mMetrics != null) {
            mMetrics.reportDispatched();
        }
    }

    @Override
    public void postDispatchAction()  {
        // No op
    }

    /**
     * A Factory for AppNotificationDispatcher.
     */
    public static class Factory {
        @Inject
        private ContextScopedRoboInjector mInjector;

        @Inject
        protected Factory() { }

        public AppNotificationDispatcher create(final ApiFlavor apiFlavor, final String messageId,
                final String packageName, final Bundle extras, final ADMMetrics metrics) {
            // Fields marked @Inject are set after construction, so the sender factories and log
            // stay null until injectMembers returns.
            final AppNotificationDispatcher retval = new AppNotificationDispatcher(apiFlavor, messageId,
                    packageName, extras, metrics);
            mInjector.injectMembers(retval);
            return retval;
        }
    }
}
