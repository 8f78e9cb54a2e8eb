/*
 * Delivers one message to one app package for one Android user by broadcasting a RECEIVE intent
 * built by an injected sender, with any extras copied onto it. The private constructor leaves the
 * @Inject fields empty, so instances come from Factory.create. setMetrics must be called before
 * dispatch, which uses the metrics without a null check. No receivers, or an insecure receiver,
 * becomes a reported failure and a delivery exception with code 103.
 */
package com.amazon.device.messaging;

import android.content.Intent;
import android.os.Bundle;

import com.google.inject.Inject;
import com.amazon.dcp.framework.DCPLog;
import com.amazon.roboguice.inject.ContextScopedRoboInjector;

final class ADMAppNotificationDispatcher implements Dispatcher {
    @Inject private ADMIntentSender.Factory mIntentSenderFactory;
    @Inject private DCPLog mLog;

    private      ADMMetrics mMetrics;
    private final String mMessageId;
    private final String mPackageName;
    private final Bundle mExtras;
    private final int mAndroidUser;

    public static final class Factory {
        @Inject private ContextScopedRoboInjector mInjector;

        @Inject
        private Factory() { }

        public ADMAppNotificationDispatcher create(final String messageId, final String packageName, final Bundle extras,
                final int androidUser) {
            final ADMAppNotificationDispatcher retval = new ADMAppNotificationDispatcher(messageId, packageName, extras, androidUser);
            // Fills the injected sender factory and log, which dispatch needs.
            mInjector.injectMembers(retval);
            return retval;
        }
    }

    private ADMAppNotificationDispatcher(final String messageId, final String packageName,
            final Bundle extras, final int androidUser) {
        mMessageId = messageId;
        mPackageName = packageName;
        mExtras = extras;
        mAndroidUser = androidUser;
    }

    /**
     * Sets the metrics used to report the outcome of the dispatch.
     */
    public void setMetrics(ADMMetrics metrics) {
        mMetrics = metrics;
    }

    @Override
    public void dispatch() throws MessageDeliveryException {

        final ADMIntentSender messageIntentSender = mIntentSenderFactory.createIntentSender(mPackageName,
                "com.amazon.device.messaging.intent.RECEIVE", mAndroidUser);
        // With null extras the intent carries only what the sender put on it.
        if (mExtras != null) {
            messageIntentSender.getIntent().putExtras(mExtras);
        }

        try {
            // The number of receivers reached is recorded as the "Receivers" extra before either
            // branch reports an outcome.
            final int numReceivers = messageIntentSender.broadcast();
            mMetrics.addExtra("Receivers", Integer.toString(numReceivers));
            final Intent msgIntent = messageIntentSender.getIntent();

            // A broadcast that reached nobody counts as a missing-receiver failure.
            if (numReceivers == 0) {
                mLog.e("Message unroutable: No receivers registered. " +
                        "Action: %s Package: %s", msgIntent.getAction(), mPackageName);
                mMetrics.reportFailure(ADMMetrics.Failure.DeveloperBugNoReceiverRegistered);
                throw new MessageDeliveryException(103);
            } else {
                mLog.i("Dispatched ADM message. ID: %s Package: %s # Receivers: %d # Extras: %d",
                        mMessageId, msgIntent.getPackage(), numReceivers,
                        msgIntent.getExtras() == null ? 0 : msgIntent.getExtras().size());
                mMetrics.reportDispatched();
            }
        } catch (final ADMIntentSender.InsecureReceiverException e) {
            mMetrics.reportFailure(ADMMetrics.Failure.DeveloperBugInsecureReceiver);
            throw new MessageDeliveryException(103);
        }
    }

    /**
     * Dispatch needs no follow-up step here.
     */
    @Override
    public void postDispatchAction() { }

}
