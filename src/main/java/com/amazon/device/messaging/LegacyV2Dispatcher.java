package com.amazon.device.messaging;

import com.amazon.dcp.framework.auth.MapR5AccountManager;
import com.amazon.dcp.framework.LocalDeviceRegistryWrapper;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import com.google.inject.Inject;
import com.amazon.dcp.framework.DCPLog;
import com.amazon.dcp.framework.DaggerComponent;
import com.amazon.dcp.framework.TrustedPackageManager;
import com.amazon.dcp.messaging.Message;
import com.amazon.roboguice.inject.ContextScopedRoboInjector;

import java.util.List;

/**
 * A LegacyDispatcher that delivers messages to broadcast receivers. It accepts any Message that
 * is not accepted by LegacyADMDispatcher, ADMDispatcher or V1Dispatcher.
 */
public final class LegacyV2Dispatcher extends LegacyDispatcher {
    /** Written by the generated Dagger injector. */
    MapR5AccountManager mAccountManager;
    LocalDeviceRegistryWrapper mRegistry;

    @Inject private DCPLog mLog;

    private LegacyV2Dispatcher(AccountMessage accountMessage) {
        super(accountMessage);
    }

    public static final class Factory {
        @Inject private ContextScopedRoboInjector mInjector;

        /**
         * The private constructor means only the injector creates the factory.
         */
        @Inject
        private Factory() {}

        /** The form the generated Dagger code calls: the injector is the application's. */
        public Factory(DCPLog log) {
            MessagingGuiceHelper.injectMembers(DaggerComponent.getFrameworkComponent().getContext(), this);
        }

        public LegacyV2Dispatcher create(AccountMessage accountMessage) {
            final LegacyV2Dispatcher retval = new LegacyV2Dispatcher(accountMessage);
            mInjector.injectMembers(retval);
            return retval;
        }
    }

    /**
     * A defensive check to make sure that the specified message is valid for dispatching.
     * @param message The message to check.
     * @return True if the specified message is supported by this LegacyDispatcher, false
     * otherwise.
     */
    public static boolean accepts(final Message message) {
        // The fallback dispatcher: it accepts exactly the messages the other three reject, so at
        // most one of these four claims any message.
        return !LegacyADMDispatcher.accepts(message) &&
                !ADMDispatcher.accepts(message) &&
                !V1Dispatcher.accepts(message);
    }

    @Override
    public void dispatch() throws MessageDeliveryException {
        final String oldTag = "S2DM";
        // Scoped the same way as LegacyADMDispatcher. The finally block restores the previous tag
        // even when dispatch throws.
        mLog.pushTag(oldTag);
        try {
            super.dispatch();
        } finally {
            mLog.popTag(oldTag);
        }
    }

    @Override
    protected List<ResolveInfo> getMessageHandlers(TrustedPackageManager tpm, Intent queryIntent) {
        // Queries receivers only, with flags 0. The results carry activityInfo, so
        // LegacyDispatcher builds a RECEIVER description.
        return tpm.queryBroadcastReceivers(queryIntent, 0);
    }
}
